/*
 * Shows one bird picture full screen and plays that bird's sound. "viewID" from 0 to 9 picks the
 * bird and "res" from 0 to 2 picks one of its three pictures. onCreate sets immersive mode,
 * inflates the layout, finds the image view and then reads the extras. A touch anywhere finishes
 * the screen, and onDestroy frees Glide's memory cache, the view's drawable and the player.
 */
package com.gardedex.babytouchsounds.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gardedex.babytouchsounds.R;

public class LoadBirds extends AppCompatActivity implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Target of the Glide load, and cleared in onDestroy.
     */
    private ImageView imageView;

    /**
     * Must be 0, 1 or 2, because it indexes a three-entry array.
     */
    private int resID;

    /**
     * Values above 9 or below 0 match no branch, so nothing is shown or played.
     */
    private int viewID;

    View decorView; // for immersive mode

    /**
     * Stays null unless a branch matched, hence the null check in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);

        // The layout must exist before init looks up the image view, and the view must exist
        // before the extras are loaded into it.
        setContentView(R.layout.activity_loadimage);
        init();
        getIncomingIntent();
    }

    private void init() {
        imageView = findViewById(R.id.imageLoader);
    }

    private void getIncomingIntent() {

        // get extras
        Bundle bundle = getIntent().getExtras();

        // A missing key reads as 0, which selects the hen and its first picture. If the intent
        // carried no extras at all, bundle is null and these calls throw.
        resID = bundle.getInt("res");
        viewID = bundle.getInt("viewID");
        // For example, viewID 4 with res 0 loads owl1 and plays the owl sound.
        if (viewID == 0) {
            int[] resourceHEN = new int[]{R.drawable.hen1, R.drawable.hen2, R.drawable.hen3};
            Glide.with(this).load(resourceHEN[resID]).into(imageView);
            // The application context backs the player, which stays allocated until onDestroy
            // releases it.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.hen);
            mediaPlayer.start();
        }
        if (viewID == 1) {
            int[] resourceCHICKS = new int[]{R.drawable.chicks1, R.drawable.chicks2, R.drawable.chicks3};

            Glide.with(this).load(resourceCHICKS[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chick);
            mediaPlayer.start();
        }

        if (viewID == 2) {
            int[] resourceDUCK = new int[]{R.drawable.duck1, R.drawable.duck2, R.drawable.duck3};
            Glide.with(this).load(resourceDUCK[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.duckv);
            mediaPlayer.start();
        }

        if (viewID == 3) {
            int[] resourcePIGEON = new int[]{R.drawable.pigeon1, R.drawable.pigeon2, R.drawable.pigeon3};
            Glide.with(this).load(resourcePIGEON[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.pigeon);
            mediaPlayer.start();
        }

        if (viewID == 4) {
            int[] resourceOWL = new int[]{R.drawable.owl1, R.drawable.owl2, R.drawable.owl3};
            Glide.with(this).load(resourceOWL[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.owl);
            mediaPlayer.start();
        }

        if (viewID == 5) {
            int[] resourcePEACOCK = new int[]{R.drawable.peacock1, R.drawable.peacock2, R.drawable.peacock3};
            Glide.with(this).load(resourcePEACOCK[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.peacock);
            mediaPlayer.start();
        }

        if (viewID == 6) {
            int[] resourceSPARROW = new int[]{R.drawable.sparrow1, R.drawable.sparrow2, R.drawable.sparrow3};
            Glide.with(this).load(resourceSPARROW[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sparrowv);
            mediaPlayer.start();
        }

        if (viewID == 7) {
            int[] resourcePARROT = new int[]{R.drawable.parrot1, R.drawable.parrot2, R.drawable.parrot3};
            Glide.with(this).load(resourcePARROT[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.parrotv);
            mediaPlayer.start();
        }

        if (viewID == 8) {
            int[] resourceCROW = new int[]{R.drawable.crow1, R.drawable.crow2, R.drawable.crow3};
            Glide.with(this).load(resourceCROW[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.crowv);
            mediaPlayer.start();
        }

        if (viewID == 9) {
            int[] resourceSWAN = new int[]{R.drawable.swan1, R.drawable.swan2, R.drawable.swan3};
            Glide.with(this).load(resourceSWAN[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.swanv);
            mediaPlayer.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the hide flags when focus returns to this window.
        if (hasFocus)
            decorView.setSystemUiVisibility(hideUI());
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A value of 0 means the bars are visible again, so they are hidden.
        if (visibility == 0)
            decorView.setSystemUiVisibility(hideUI());
    }

    /**
     * Stable full-screen layout, both bars hidden, and sticky immersive so a swipe shows the bars
     * only briefly.
     */
    public int hideUI() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    @Override
    protected void onDestroy() {
        // clear glide mem
        Glide.get(this).clearMemory();
        // Empties the view after the memory cache is cleared, so the view no longer holds the
        // bitmap.
        imageView.setImageDrawable(null);

        // After release the field is nulled, so a second release cannot happen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch, even the initial press, ends the screen.
        this.finish();
        return super.onTouchEvent(event);
    }
}
