/*
 * Shows one full-screen picture and plays one sound, chosen from fourteen groups by two integer
 * extras, and closes on any touch. onCreate hides the system bars, sets the layout, finds the
 * image view through init, and last of all reads the extras, because that step needs the view. Two
 * callbacks reapply the flag set from hideUI when focus returns or the bars reappear. The single
 * MediaPlayer field is filled by the load step and released in onDestroy.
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

public class LoadVehicles extends AppCompatActivity implements View.OnSystemUiVisibilityChangeListener{

    private ImageView imageView;
    private MediaPlayer mediaPlayer;

    /**
     * Kept so that both bar callbacks can reapply the flags.
     */
    View decorView;

    /**
     * Picture index within a group. Each group array has three entries, so only 0 to 2 are valid.
     */
    private int resID;
    /**
     * Group number, 0 to 13. It picks both the picture array and the sound file.
     */
    private int viewID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);

        setContentView(R.layout.activity_loadimage);
        init();
        // Must come after init, since every Glide call targets imageView.
        getIncomingIntent();
    }

    private void init(){
        imageView = findViewById(R.id.imageLoader);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, starting with the first down, closes the screen. super still receives
        // the event.
        finish();
        return super.onTouchEvent(event);
    }

    private void getIncomingIntent(){

        // The starting intent must carry extras. getInt returns 0 for an absent key, so missing
        // values select group 0 and its first picture.
        Bundle bundle = getIntent().getExtras();
        resID = bundle.getInt("res");
        viewID = bundle.getInt("viewID");

        // Only one branch can match, since each tests a different constant, so at most one player
        // is created. Example: viewID 8 with resID 1 loads police2 and the police sound. Values
        // outside 0..13 load nothing and leave mediaPlayer null.
        if(viewID == 0) {

            int[] images = {R.drawable.car1, R.drawable.car2, R.drawable.car3};

            // Glide loads the drawable asynchronously into imageView. A resID outside 0..2 throws
            // ArrayIndexOutOfBoundsException here, before any sound starts.
            Glide.with(this).load(images[resID]).into(imageView);

            // The player is created with the application context and started at once. It is not
            // looped, so the sound plays once, and it stays in the field for onDestroy to release.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bmw_car_sound);
            mediaPlayer.start();
        }

        if(viewID == 1){

            int[] images = {R.drawable.truck1, R.drawable.truck2, R.drawable.truck3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.truck);
            mediaPlayer.start();
        }
        if(viewID == 2){

            int[] images = {R.drawable.bus1,R.drawable.bus2, R.drawable.bus3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bus);
            mediaPlayer.start();
        }

        if(viewID == 3){

            int[] images = {R.drawable.plane1,R.drawable.plane2, R.drawable.plane3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.plane);
            mediaPlayer.start();
        }

        if(viewID == 4){

            int[] images = {R.drawable.rocket1,R.drawable.rocket2, R.drawable.rocket3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.rocket);
            mediaPlayer.start();
        }

        if(viewID == 5){

            int[] images = {R.drawable.scooter1,R.drawable.scooter2, R.drawable.scooter3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.scooter);
            mediaPlayer.start();
        }

        if(viewID == 6){

            int[] images = {R.drawable.subm1,R.drawable.subm2, R.drawable.subm3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.subm);
            mediaPlayer.start();
        }

        if(viewID == 7){

            int[] images = {R.drawable.tractor1,R.drawable.tractor2, R.drawable.tractor3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tractor);
            mediaPlayer.start();
        }

        if(viewID == 8){

            int[] images = {R.drawable.police1,R.drawable.police2, R.drawable.police3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.police);
            mediaPlayer.start();
        }
        if(viewID == 9){
            int[] images = {R.drawable.airb1,R.drawable.airb2, R.drawable.airb3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.airb);
            mediaPlayer.start();
        }
        if(viewID == 10){
            int[] images = {R.drawable.train1,R.drawable.train2, R.drawable.train3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.train);
            mediaPlayer.start();
        }

        if(viewID == 11){
            int[] images = {R.drawable.crane1,R.drawable.crane2, R.drawable.crane3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.crane);
            mediaPlayer.start();
        }

        if(viewID == 12){
            int[] images = {R.drawable.heli1,R.drawable.heli2, R.drawable.heli3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.heli);
            mediaPlayer.start();
        }
        if(viewID == 13){
            int[] images = {R.drawable.ship1,R.drawable.ship2, R.drawable.ship3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ship);
            mediaPlayer.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Focus returns after the bars are swiped in or the user comes back from another
            // screen, so the hide flags are applied again.
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A value of 0 means the bars are visible, so they are hidden again at once.
        if(visibility == 0){
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    protected void onDestroy() {
        // Glide's in-memory cache is cleared and the drawable detached from the view. The null
        // check covers a viewID that matched no branch.
        Glide.get(this).clearMemory();
        imageView.setImageDrawable(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The player is released before the superclass tears the activity down.
        super.onDestroy();
    }

    public int hideUI(){
        // The LAYOUT_ flags lay content out as though the bars were absent, so it does not shift
        // when they toggle. HIDE_NAVIGATION and FULLSCREEN hide the bars. IMMERSIVE_STICKY shows
        // them only briefly after an edge swipe.
        return (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
