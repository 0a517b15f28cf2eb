/*
 * Shows one full-screen picture and plays one sound picked from fourteen groups by two integer
 * extras, and closes on the first touch. The system bars are hidden in onCreate before the layout
 * is set. The window-focus callback and the visibility listener reapply the same flags from
 * hideUI, so the bars never stay visible. getIncomingIntent runs last in onCreate, after init has
 * found the image view. It fills both the view and the one MediaPlayer field, which onDestroy
 * releases.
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

public class LoadInstruments extends AppCompatActivity implements View.OnSystemUiVisibilityChangeListener{

    private ImageView imageView;
    private MediaPlayer mediaPlayer;

    /**
     * Kept so that the callbacks can reapply the flags without looking the window up again.
     */
    View decorView;

    /**
     * Picture index inside a group. Every group array holds exactly three entries, so only 0, 1
     * and 2 are valid.
     */
    private int resID;
    /**
     * Group number, 0 to 13. It selects both the picture array and the sound.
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
        // Runs after init because each Glide call targets imageView.
        getIncomingIntent();
    }

    private void init(){
        imageView = findViewById(R.id.imageLoader);
    }

    private void getIncomingIntent(){

        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry extras. A missing key yields 0 from getInt, which selects
        // group 0 and its first picture.
        resID = bundle.getInt("res");
        viewID = bundle.getInt("viewID");
        // The branches compare viewID with distinct constants, so at most one runs and at most one
        // player is created. Example: viewID 9 with resID 0 loads xylo1 and the xylo sound. viewID
        // 14 or -1 loads nothing and leaves mediaPlayer null.
        if(viewID == 0) {

            int[] images = {R.drawable.guitar1, R.drawable.guitar2, R.drawable.guitar3};

            // Glide decodes the drawable off the main thread and fills imageView when it is ready.
            // A resID outside 0..2 throws ArrayIndexOutOfBoundsException here, before the player
            // is created.
            Glide.with(this).load(images[resID]).into(imageView);

            // The application context is passed to create. Nothing sets looping, so the sound
            // plays once and the player stays in the field until onDestroy.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.guitar);
            mediaPlayer.start();
        }

        if(viewID == 1){

            int[] images = {R.drawable.harp1, R.drawable.harp2, R.drawable.harp3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.harp);
            mediaPlayer.start();
        }
        if(viewID == 2){

            int[] images = {R.drawable.flute1,R.drawable.flute2, R.drawable.flute3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.flute);
            mediaPlayer.start();
        }

        if(viewID == 3){

            int[] images = {R.drawable.trumpet1,R.drawable.trumpet2, R.drawable.trumpet3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.trumpet);
            mediaPlayer.start();
        }

        if(viewID == 4){

            int[] images = {R.drawable.drum1,R.drawable.drum2, R.drawable.drum3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.drum);
            mediaPlayer.start();
        }

        if(viewID == 5){

            int[] images = {R.drawable.piano1,R.drawable.piano2, R.drawable.piano3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.piano);
            mediaPlayer.start();
        }

        if(viewID == 6){

            int[] images = {R.drawable.acc1,R.drawable.acc2, R.drawable.acc3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.acc);
            mediaPlayer.start();
        }

        if(viewID == 7){

            int[] images = {R.drawable.maracas1,R.drawable.maracas2, R.drawable.maracas3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.maracas);
            mediaPlayer.start();
        }

        if(viewID == 8){

            int[] images = {R.drawable.cello1,R.drawable.cello2, R.drawable.cello3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cello);
            mediaPlayer.start();
        }
        if(viewID == 9){
            int[] images = {R.drawable.xylo1,R.drawable.xylo2, R.drawable.xylo3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.xylo);
            mediaPlayer.start();
        }
        if(viewID == 10){
            int[] images = {R.drawable.cymbal1,R.drawable.cymbal2, R.drawable.cymbal3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cymbal);
            mediaPlayer.start();
        }

        if(viewID == 11){
            int[] images = {R.drawable.cas1,R.drawable.cas2, R.drawable.cas3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.castanets);
            mediaPlayer.start();
        }

        if(viewID == 12){
            int[] images = {R.drawable.electric1,R.drawable.electric2, R.drawable.electric3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ele);
            mediaPlayer.start();
        }
        if(viewID == 13){
            int[] images = {R.drawable.tri1,R.drawable.tri2, R.drawable.tri3};

            Glide.with(this).load(images[resID]).into(imageView);

            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.tri);
            mediaPlayer.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event closes the screen, the first down included. The call to super then
        // handles the event as usual.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Focus returns after the bars are swiped in or the user comes back from another
            // screen, so the flags are set again.
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A value of 0 means no hide flags are active, so the bars are hidden again right away.
        if(visibility == 0){
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    protected void onDestroy() {
        // Glide's memory cache is cleared and the picture detached from the view. The null check
        // covers a viewID that matched no branch, where no player was created.
        Glide.get(this).clearMemory();
        imageView.setImageDrawable(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The player is released before the superclass teardown.
        super.onDestroy();
    }

    public int hideUI(){
        // The LAYOUT_ flags size content as if the bars were absent, so it does not jump when they
        // appear. HIDE_NAVIGATION and FULLSCREEN hide both bars. IMMERSIVE_STICKY makes a swipe
        // show them only for a short time.
        return (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
