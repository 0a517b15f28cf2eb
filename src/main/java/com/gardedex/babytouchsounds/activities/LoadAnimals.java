/*
 * Shows one animal picture full screen and plays that animal's sound, chosen from two intent
 * extras. "viewID" picks the animal from 0 to 14, and "res" picks one of its three pictures.
 * onCreate sets immersive mode, inflates the layout and finds the image view in init, and only
 * then reads the extras, because every loader writes into imageView. Any touch closes the screen,
 * and onDestroy clears Glide's memory cache, empties the view and releases the player.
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

public class LoadAnimals extends AppCompatActivity implements View.OnSystemUiVisibilityChangeListener {
    /**
     * Target of the Glide load, and cleared again in onDestroy.
     */
    private ImageView imageView;

    /**
     * Index into the chosen animal's three-picture array; it must be 0, 1 or 2, or the array
     * access throws.
     */
    private int resID;

    /**
     * Selects the animal. Values outside 0 to 14 match no branch, which leaves the screen blank
     * and silent.
     */
    private int viewID;

    /**
     * Set only when a branch matches, which is why onDestroy checks it for null.
     */
    private MediaPlayer mediaPlayer;
    View decorView; // For immersive mode

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);

        // The order matters: layout first, then init, then getIncomingIntent, because the image
        // view must exist before anything is loaded into it.
        setContentView(R.layout.activity_loadimage);
        init();
        getIncomingIntent();
    }

    private void init() {
        imageView = findViewById(R.id.imageLoader);
    }

    private void getIncomingIntent() {
        // getExtras returns null for an intent without extras, and the getInt calls below would
        // then throw.
        Bundle bundle = getIntent().getExtras();

        // getInt returns 0 for a missing key, so a missing "res" shows the first picture and a
        // missing "viewID" selects the cat.
        resID = bundle.getInt("res");
        viewID = bundle.getInt("viewID");

        // Each branch builds a three-entry array, loads entry resID with Glide and starts the
        // matching raw sound. For example, viewID 1 with res 2 shows dog3 and plays the dog sound.
        if (viewID == 0) {
            int[] resourceCat = new int[]{R.drawable.cat1, R.drawable.cat2, R.drawable.cat3};

            Glide.with(this).load(resourceCat[resID]).into(imageView);
            // The sound is not released when it completes; it stays held until onDestroy frees it.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat);
            mediaPlayer.start();
        }

        if (viewID == 1) {
            int[] resourceDog = new int[]{R.drawable.dog1, R.drawable.dog2, R.drawable.dog3};
            Glide.with(this).load(resourceDog[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.dog);
            mediaPlayer.start();
        }

        if (viewID == 2) {
            int[] resourceFish = new int[]{R.drawable.fish1, R.drawable.fish2, R.drawable.fish3};
            Glide.with(this).load(resourceFish[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fish);
            mediaPlayer.start();
        }

        if (viewID == 3) {
            int[] resourceRabbit = new int[]{R.drawable.rabbit1, R.drawable.rabbit2, R.drawable.rabbit3};
            Glide.with(this).load(resourceRabbit[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.rabbit);
            mediaPlayer.start();
        }

        if (viewID == 4) {
            int[] resourceCamel = new int[]{R.drawable.camel1, R.drawable.camel2, R.drawable.camel3};
            Glide.with(this).load(resourceCamel[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.camel);
            mediaPlayer.start();
        }

        if (viewID == 5) {
            int[] resourceMouse = new int[]{R.drawable.mouse1, R.drawable.mouse2, R.drawable.mouse3};
            Glide.with(this).load(resourceMouse[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mouse);
            mediaPlayer.start();
        }

        if (viewID == 6) {
            int[] resourceELE = new int[]{R.drawable.ele1, R.drawable.ele2, R.drawable.ele3};
            Glide.with(this).load(resourceELE[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.elephant);
            mediaPlayer.start();
        }

        if (viewID == 7) {
            int[] resourceFrog = new int[]{R.drawable.frog1, R.drawable.frog2, R.drawable.frog3};
            Glide.with(this).load(resourceFrog[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.frog);
            mediaPlayer.start();
        }

        if (viewID == 8) {
            int[] resourcePig = new int[]{R.drawable.pig1, R.drawable.pig2, R.drawable.pig3};
            Glide.with(this).load(resourcePig[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.pig);
            mediaPlayer.start();
        }

        if (viewID == 9) {
            int[] resourceMnky = new int[]{R.drawable.monkey1, R.drawable.monkey2, R.drawable.monkey3};
            Glide.with(this).load(resourceMnky[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.monkey);
            mediaPlayer.start();
        }
        if (viewID == 10) {
            int[] resourceCow = new int[]{R.drawable.cow1, R.drawable.cow2, R.drawable.cow3};
            Glide.with(this).load(resourceCow[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cow);
            mediaPlayer.start();
        }

        if (viewID == 11) {
            int[] resourceGoat = new int[]{R.drawable.goat1, R.drawable.goat2, R.drawable.goat3};
            Glide.with(this).load(resourceGoat[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.goat);
            mediaPlayer.start();
        }

        if (viewID == 12) {
            int[] resourceSquirrel = new int[]{R.drawable.squirrel1, R.drawable.squirrell2, R.drawable.squirrel3};
            Glide.with(this).load(resourceSquirrel[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.squirrel);
            mediaPlayer.start();
        }

        if (viewID == 13) {
            int[] resourceLion = new int[]{R.drawable.lion1, R.drawable.lion2, R.drawable.lion3};
            Glide.with(this).load(resourceLion[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.lion);
            mediaPlayer.start();
        }

        if (viewID == 14) {
            int[] resourceCroco = new int[]{R.drawable.croco1, R.drawable.croco2, R.drawable.croco3};
            Glide.with(this).load(resourceCroco[resID]).into(imageView);
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.crocodile);
            mediaPlayer.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, including the first finger down, finishes the screen and returns to the
        // previous activity.
        this.finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the hide flags whenever the window regains focus.
        if (hasFocus)
            decorView.setSystemUiVisibility(hideUI());
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // 0 means the bars became visible, so the flags are applied again.
        if (visibility == 0)
            decorView.setSystemUiVisibility(hideUI());
    }

    /**
     * Same flag set as the grid screen: a stable full-screen layout, hidden navigation and status
     * bars, and sticky immersive mode.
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
        // Glide clear mem
        Glide.get(this).clearMemory();
        // The view's drawable is removed too, so the view stops holding the picture after the
        // cache is cleared.
        imageView.setImageDrawable(null);

        // The player is null when no branch matched. After release the field is nulled, so the
        // player is not released twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The parent's onDestroy runs last, after this screen's own resources are freed.
        super.onDestroy();
    }
}
