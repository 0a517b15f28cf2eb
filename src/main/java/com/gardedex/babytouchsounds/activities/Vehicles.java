/*
 * Shows a grid of vehicle image buttons in full-screen immersive mode. Glide draws each picture,
 * and each tap plays a short pop sound and shows the vehicle's name as a toast. The tap then opens
 * LoadVehicles with two int extras: "viewID" says which vehicle was tapped, and "res" is a counter
 * that steps through 0 to 2. The home button only goes back. The decor view is kept in a field so
 * the focus, resume and system-UI callbacks can reapply the hiding flags from hideUI whenever the
 * bars come back.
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

/**
 * This one activity is the click listener for every button, the system-UI visibility listener for
 * its own decor view and the completion listener for each sound it starts.
 */
public class Vehicles extends AppCompatActivity implements View.OnClickListener, View.OnSystemUiVisibilityChangeListener, MediaPlayer.OnCompletionListener{

    /**
     * Replaced on every click; each player is freed in onCompletion through the instance passed
     * there, not through this field.
     */
    MediaPlayer mediaPlayer;

    private ImageButton car,bus,train,tractor,truck,scooter,police,heli ,submarine,rocket,crane,plane,baloon,ship,home;

    View decorView;

    /**
     * Cycles 0, 1, 2 and is advanced before use, so the first three taps send 1, 2, 0 and the
     * fourth sends 1 again.
     */
    private int currentImg = 0;
    private int numImages = 3; // total no. of images



    /**
     * Must run after setContentView, because findViewById searches the layout that is set; before
     * that the buttons would all be null. The home button gets a listener but no Glide image.
     */
    private void init (){

        car = findViewById(R.id.car);
        bus = findViewById(R.id.bus);
        train = findViewById(R.id.train);
        tractor = findViewById(R.id.tractor);
        truck = findViewById(R.id.truck);
        scooter = findViewById(R.id.scooter);
        police =findViewById(R.id.police);
        heli = findViewById(R.id.heli);
        submarine = findViewById(R.id.subm);
        rocket = findViewById(R.id.rocket);
        crane = findViewById(R.id.crane);
        plane = findViewById(R.id.plane);
        baloon = findViewById(R.id.baloon);
        ship = findViewById(R.id.ship);

        Glide.with(this).load(R.drawable.car_pngrepo_com).into(car);

        Glide.with(this).load(R.drawable.bus_pngrepo_com).into(bus);

        Glide.with(this).load(R.drawable.train_pngrepo_com).into(train);
        Glide.with(this).load(R.drawable.tractor_pngrepo_com).into(tractor);
        Glide.with(this).load(R.drawable.truck_pngrepo_com).into(truck);
        Glide.with(this).load(R.drawable.scooter_pngrepo_com).into(scooter);
        Glide.with(this).load(R.drawable.police_car_pngrepo_com).into(police);
        Glide.with(this).load(R.drawable.helicopter_pngrepo_com).into(heli);
        Glide.with(this).load(R.drawable.submarine_pngrepo_com).into(submarine);
        Glide.with(this).load(R.drawable.rocket_pngrepo_com).into(rocket);
        Glide.with(this).load(R.drawable.crane_pngrepo_com).into(crane);
        Glide.with(this).load(R.drawable.plane_pngrepo_com).into(plane);
        Glide.with(this).load(R.drawable.hotairbaloon).into(baloon);
        Glide.with(this).load(R.drawable.ship_pngrepo_com).into(ship);

        home = findViewById(R.id.end);

        scooter.setOnClickListener(this);
        ship.setOnClickListener(this);
        plane.setOnClickListener(this);
        truck.setOnClickListener(this);
        rocket.setOnClickListener(this);
        car.setOnClickListener(this);
        train.setOnClickListener(this);
        heli.setOnClickListener(this);
        bus.setOnClickListener(this);
        submarine.setOnClickListener(this);
        tractor.setOnClickListener(this);
        police.setOnClickListener(this);
        baloon.setOnClickListener(this);
        crane.setOnClickListener(this);
        home.setOnClickListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flags are applied before the layout is set, and the listener below puts them back each
        // time the system shows the bars.
        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);
        setContentView(R.layout.activity_vehicles);

        init();

    }

    @Override
    public void onClick(View v) {
        // A new player is made and started for every tap, including home, so quick taps can
        // overlap sounds.
        mediaPlayer = MediaPlayer.create(this, R.raw.pop1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(this);

        // The intent and counter step are done before the view is matched, so the counter also
        // advances on taps that launch nothing, such as home.
        Intent i = new Intent(getApplicationContext(), LoadVehicles.class);

        currentImg++;
        currentImg %= numImages;
        i.putExtra("res",currentImg);

        // The buttons are separate fields bound to separate ids, so v equals at most one of them
        // and at most one branch below runs. The viewID numbers 0 to 13 follow the order of these
        // checks, not the order of the fields.
        if(v == car){

            showToast("Car");
            i.putExtra("viewID",0);
            startActivity(i);

        }


        if(v == truck){

            showToast("Truck");
            i.putExtra("viewID",1);
            startActivity(i);
        }

        if(v == bus){

            showToast("Bus");
            i.putExtra("viewID",2);
            startActivity(i);
        }

        if(v == plane){

            showToast("Aeroplane");
            i.putExtra("viewID",3);
            startActivity(i);
        }

        if(v == rocket){

            showToast("Rocket");
            i.putExtra("viewID",4);
            startActivity(i);
        }

        if(v == scooter){

            showToast("Scooter");
            i.putExtra("viewID",5);
            startActivity(i);
        }
        if(v == submarine){

            showToast("Submarine");
            i.putExtra("viewID",6);
            startActivity(i);
        }

        if(v == tractor){

            showToast("Tractor");
            i.putExtra("viewID",7);
            startActivity(i);
        }

        if(v == police){

            showToast("Police car");
            i.putExtra("viewID",8);
            startActivity(i);
        }

        if(v == baloon){

            showToast("Hot air balloon");
            i.putExtra("viewID",9);
            startActivity(i);
        }

        if(v == train){

            showToast("Train");
            i.putExtra("viewID",10);
            startActivity(i);
        }

        if(v == crane){

            showToast("Crane");
            i.putExtra("viewID",11);
            startActivity(i);
        }

        if(v == heli){

            showToast("Helicopter");
            i.putExtra("viewID",12);
            startActivity(i);
        }

        if(v == ship){

            showToast("Ship");
            i.putExtra("viewID",13);
            startActivity(i);
        }

        // Leaves this screen the same way the system back button would.
        if(v == home){

            onBackPressed();

        }
    }

    public void showToast(String msg){

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs, the notification shade or coming back from LoadVehicles,
        // and the bars may be showing by then, so the flags are applied again.
        if (hasFocus){

            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {

        // A value of 0 means no hiding flag is in effect, so the bars are visible and get hidden
        // again.
        if (visibility == 0){

            decorView.setSystemUiVisibility(hideUI());
        }
    }

    /**
     * The layout flags let the content draw under the bars. IMMERSIVE_STICKY lets a swipe reveal
     * the bars briefly without clearing the hide flags.
     */
    public int hideUI(){
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideUI();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Frees the player once its sound has finished; playback stops with it.
        mp.release();
    }
}
