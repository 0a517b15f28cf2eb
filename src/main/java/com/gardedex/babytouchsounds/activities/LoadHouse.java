/*
 * Shows one full-screen picture and plays one sound, both chosen by two integer extras, and closes
 * on the first touch. onCreate hides the system bars, inflates the layout, finds the image view
 * and only then reads the extras. Loading needs that order because it needs the view. The focus
 * and visibility callbacks both reapply the single flag set from hideUI whenever the bars return.
 * The one player created while loading is released in onDestroy.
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

public class LoadHouse extends AppCompatActivity implements View.OnSystemUiVisibilityChangeListener{

    private ImageView imageView;
    private MediaPlayer mediaPlayer;

    /**
     * Index 0 to 2 into the three-picture array of the chosen group, read from the "res" extra.
     */
    private int resID;
    /**
     * Selects the group, 0 to 5, and with it the sound. Any other value loads nothing and leaves
     * mediaPlayer null.
     */
    private int viewID;

    View decorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);

        setContentView(R.layout.activity_loadimage);
        init();
        // Must follow init so that imageView is already set when Glide targets it.
        getIncomingIntent();
    }

    private void init(){
        imageView = findViewById(R.id.imageLoader);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, starting with the first down, closes the screen.
        finish();
        return super.onTouchEvent(event);
    }

    private void getIncomingIntent(){

        // The starting intent must carry extras. getInt returns 0 for a missing key, so absent
        // values select group 0, picture 0.
        Bundle bundle = getIntent().getExtras();
        resID = bundle.getInt("res");
        viewID = bundle.getInt("viewID");

        // Example: viewID 1 with resID 2 loads vc3 and the noise_vacuum_cleaner sound. A resID
        // outside 0..2 throws ArrayIndexOutOfBoundsException before any sound starts.
        if(viewID == 0) {
            int[] images = {R.drawable.mc1, R.drawable.mc2, R.drawable.mc3};

            Glide.with(this).load(images[resID]).into(imageView);

            // No looping is set, so the sound plays once. The player stays in the field so that
            // onDestroy can release it.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.noise_dryer);
            mediaPlayer.start();
        }

        if(viewID == 1){
            //STAUBSAUGER
            int[] images = {R.drawable.vc1, R.drawable.vc2, R.drawable.vc3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.noise_vacuum_cleaner);
            mediaPlayer.start();
        }
        if(viewID == 2){
            //DUSCHE
            int[] images = {R.drawable.shower1,R.drawable.shower2, R.drawable.shower3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.noise_shower);
            mediaPlayer.start();
        }

        if(viewID == 3){
            //FERNSEHER
            int[] images = {R.drawable.tv1,R.drawable.tv2, R.drawable.tv3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.noise_tv_noise);
            mediaPlayer.start();
        }

        if(viewID == 4){
            //UHR
            int[] images = {R.drawable.c1,R.drawable.c2, R.drawable.c3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.noise_clock);
            mediaPlayer.start();
        }

        if(viewID == 5){
            //TELEFON
            int[] images = {R.drawable.tele1,R.drawable.tele2, R.drawable.tele3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.telephone);
            mediaPlayer.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Regaining focus, for example after returning from another app, can bring the bars
            // back, so the flags are set again.
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A value of 0 means the bars are showing again, so they are hidden again.
        if(visibility == 0){
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    protected void onDestroy() {
        Glide.get(this).clearMemory();
        // Glide's memory cache is cleared and the drawable detached. The null check covers a
        // viewID that matched no branch.
        imageView.setImageDrawable(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public int hideUI(){
        // The LAYOUT_ flags lay content out as if the bars were absent, so it does not shift when
        // they toggle. HIDE_NAVIGATION and FULLSCREEN hide the bars. IMMERSIVE_STICKY lets a swipe
        // show them only briefly.
        return (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
