/*
 * Lists six household-object buttons and a home button, puts Glide-loaded pictures in them, and
 * opens LoadHouse when one is tapped. A tap plays the pop sound, steps a counter through 0, 1 and
 * 2, and sends it as "res" along with the object's index as "viewID". The home button goes back
 * instead. The window stays in immersive full screen, with hideUI flags applied at creation and
 * again on focus return or when the bars show.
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

public class Households extends AppCompatActivity implements View.OnClickListener, View.OnSystemUiVisibilityChangeListener, MediaPlayer.OnCompletionListener {
    /**
     * Replaced by each tap's new player; onCompletion releases each one when its sound ends.
     */
    MediaPlayer mediaPlayer;
    private ImageButton clock, mc, shower, tv, vc, home, telephone;
    View decorView;
    /**
     * currentImg cycles 0 to 2 because onClick wraps it with numImages.
     */
    private int currentImg = 0, numImages = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        // Applied before setContentView so the screen opens already in full screen.
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);
        setContentView(R.layout.activity_households);
        // Runs after the layout is inflated, which findViewById requires.
        init();
    }

    private void init() {
        mc = findViewById(R.id.mc);
        vc = findViewById(R.id.vc);
        shower = findViewById(R.id.shower);
        telephone = findViewById(R.id.tele);
        clock = findViewById(R.id.clock);
        tv = findViewById(R.id.tv);

        // Glide sets each picture into its button asynchronously once decoded.
        Glide.with(this).load(R.drawable.washingmc).into(mc);
        Glide.with(this).load(R.drawable.vacuum_cleaner_pngrepo_com).into(vc);
        Glide.with(this).load(R.drawable.shower).into(shower);
        Glide.with(this).load(R.drawable.tvicon).into(tv);
        Glide.with(this).load(R.drawable.clock_pngrepo_com).into(clock);
        Glide.with(this).load(R.drawable.teleicon).into(telephone);

        // Home is found by the id end and handled in onClick by identity.
        home = findViewById(R.id.end);
        mc.setOnClickListener(this);
        vc.setOnClickListener(this);
        shower.setOnClickListener(this);
        telephone.setOnClickListener(this);
        clock.setOnClickListener(this);
        tv.setOnClickListener(this);
        home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Plays for every tap, including home.
        mediaPlayer = MediaPlayer.create(this, R.raw.pop1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(this);
        Intent i = new Intent(getApplicationContext(), LoadHouse.class);
        // Shared by all buttons: from 0, taps send 1, 2, 0 and then repeat.
        currentImg++;
        currentImg %= numImages;
        i.putExtra("res", currentImg);

        // Only the branch whose field is the tapped view runs; viewID 0 to 5 follows this order.
        if (v == mc) {
            showToast("Clothes Washing Machine");
            i.putExtra("viewID", 0);
            startActivity(i);
        }
        if (v == vc) {
            showToast("Vacuum Cleaner");
            i.putExtra("viewID", 1);
            startActivity(i);
        }
        if (v == shower) {
            showToast("Shower");
            i.putExtra("viewID", 2);
            startActivity(i);
        }
        if (v == tv) {
            showToast("Television");
            i.putExtra("viewID", 3);
            startActivity(i);
        }
        if (v == clock) {
            showToast("Clock");
            i.putExtra("viewID", 4);
            startActivity(i);
        }
        if (v == telephone) {
            showToast("Telephone");
            i.putExtra("viewID", 5);
            startActivity(i);
        }
        // Goes back without starting LoadHouse, though the sound and counter step have already
        // run.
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
        // Returning to this window, for example from LoadHouse, re-hides the bars.
        if (hasFocus) {
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int flags) {
        // 0 means the bars are shown, so the hiding flags are reapplied; other values are left
        // alone.
        if (flags == 0) {
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    public void onCompletion(MediaPlayer mp) {
        // Releases whichever player just finished playing.
        mp.release();
    }

    public int hideUI() {
        // Hides both bars with sticky immersive mode, and lays content out as if the bars were
        // absent so it does not resize when they appear.
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
}
