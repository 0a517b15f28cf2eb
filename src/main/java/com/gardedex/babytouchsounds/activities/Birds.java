/*
 * Presents ten bird image buttons and a home button, loading each picture with Glide, and starts
 * LoadBirds when a bird is tapped. Each tap plays a pop sound, steps a 0-to-2 counter, and sends
 * the counter as "res" and the bird's index as "viewID". The home button calls onBackPressed
 * rather than starting LoadBirds. Full-screen immersive flags from hideUI are set before the
 * layout and reapplied when focus returns or the bars reappear.
 */
package com.gardedex.babytouchsounds.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gardedex.babytouchsounds.R;

public class Birds extends AppCompatActivity implements View.OnSystemUiVisibilityChangeListener, View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Holds the most recent tap's player; each one is released in onCompletion once its clip ends.
     */
    MediaPlayer mediaPlayer;
    View decorView;
    private ImageButton hen, home, chick, parrot, owl, duck, sparrow, peacock, pigeon, crow, swan;
    /**
     * The modulo by numImages in onClick keeps currentImg in 0 to 2.
     */
    private int currentImg = 0, numImages = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the later callbacks can reset the flags on the same decor view.
        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);
        setContentView(R.layout.activity_birds);
        // Needs the layout from setContentView to be inflated first, or findViewById finds no
        // buttons.
        init();
    }

    private void init() {
        owl = findViewById(R.id.owl);
        hen = findViewById(R.id.hen);
        duck = findViewById(R.id.duck);
        crow = findViewById(R.id.crow);
        peacock = findViewById(R.id.peacock);
        pigeon = findViewById(R.id.pigeon);
        parrot = findViewById(R.id.parrot);
        sparrow = findViewById(R.id.sparrow);
        chick = findViewById(R.id.chick);
        swan = findViewById(R.id.swan);

        // Each picture is loaded asynchronously by Glide into its button.
        Glide.with(this).load(R.drawable.owlicon).into(owl);
        Glide.with(this).load(R.drawable.henicon).into(hen);
        Glide.with(this).load(R.drawable.duck_pngrepo_com).into(duck);
        Glide.with(this).load(R.drawable.crow_pngrepo_com).into(crow);
        Glide.with(this).load(R.drawable.peacockicon).into(peacock);
        Glide.with(this).load(R.drawable.dove_pigeon_pngrepo_com).into(pigeon);
        Glide.with(this).load(R.drawable.parrot_pngrepo_com).into(parrot);
        Glide.with(this).load(R.drawable.sparrow).into(sparrow);
        Glide.with(this).load(R.drawable.chickicon).into(chick);
        Glide.with(this).load(R.drawable.swanicon).into(swan);

        // The home button uses the layout id end and the same click listener as the birds.
        home = findViewById(R.id.end);
        hen.setOnClickListener(this);
        owl.setOnClickListener(this);
        sparrow.setOnClickListener(this);
        chick.setOnClickListener(this);
        swan.setOnClickListener(this);
        parrot.setOnClickListener(this);
        crow.setOnClickListener(this);
        duck.setOnClickListener(this);
        peacock.setOnClickListener(this);
        pigeon.setOnClickListener(this);
        home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap, home included, creates and starts a fresh player for the pop sound.
        mediaPlayer = MediaPlayer.create(this, R.raw.pop1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(this);
        Intent i = new Intent(getApplicationContext(), LoadBirds.class);
        // One counter serves all birds: from 0, taps send 1, 2, 0, 1 in turn.
        currentImg++;
        currentImg %= numImages;
        i.putExtra("res", currentImg);

        // The tapped view matches a single field, so exactly one of these independent checks
        // fires; viewID runs 0 to 9 in this branch order.
        if (v == hen) {
            showToast("Hen");
            i.putExtra("viewID", 0);
            startActivity(i);
        }
        if (v == chick) {
            showToast("Chicken");
            i.putExtra("viewID", 1);
            startActivity(i);
        }
        if (v == duck) {
            showToast("Duck");
            i.putExtra("viewID", 2);
            startActivity(i);
        }
        if (v == pigeon) {
            showToast("Pigeon");
            i.putExtra("viewID", 3);
            startActivity(i);
        }
        if (v == owl) {
            showToast("Owl");
            i.putExtra("viewID", 4);
            startActivity(i);
        }
        if (v == peacock) {
            showToast("Peacock");
            i.putExtra("viewID", 5);
            startActivity(i);
        }
        if (v == sparrow) {
            showToast("Sparrow");
            i.putExtra("viewID", 6);
            startActivity(i);
        }
        if (v == parrot) {
            showToast("Parrot");
            i.putExtra("viewID", 7);
            startActivity(i);
        }
        if (v == crow) {
            showToast("Crow");
            i.putExtra("viewID", 8);
            startActivity(i);
        }
        if (v == swan) {
            showToast("Swan");
            i.putExtra("viewID", 9);
            startActivity(i);
        }
        // No intent is started for home, yet the sound and counter step above have already
        // happened.
        if (v == home) {
            onBackPressed();
        }
    }

    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restores full screen whenever this window becomes focused again, such as on returning
        // from LoadBirds.
        if (hasFocus) {
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int flags) {
        // Flags of 0 signal the bars are visible again, so they are hidden once more; other values
        // are ignored.
        if (flags == 0) {
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    public void onCompletion(MediaPlayer mp) {
        // Releases the finished player, not necessarily the one currently in the mediaPlayer
        // field.
        mp.release();
    }

    public int hideUI() {
        // Combines flags that hide both system bars, keep the layout stable as if they were gone,
        // and make a swipe show them only temporarily.
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
}
