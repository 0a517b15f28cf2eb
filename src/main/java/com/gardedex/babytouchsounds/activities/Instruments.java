/*
 * Shows a grid of instrument image buttons and a home button, and one click handler serves all of
 * them. Every tap first plays a short pop sound. A tap on an instrument then starts
 * LoadInstruments with an instrument index and a rotating picture index, while home acts as back.
 * The screen stays in sticky immersive mode because the same hide flags are reapplied at creation,
 * when focus returns and whenever the system bars reappear. Each pop player releases itself
 * through the completion callback.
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
 * The activity is its own listener for button clicks, system bar visibility changes and the end of
 * pop playback, so all three callbacks live in this class.
 */
public class Instruments extends AppCompatActivity implements View.OnClickListener, View.OnSystemUiVisibilityChangeListener, MediaPlayer.OnCompletionListener {

    /**
     * onClick compares these fields by reference to find the tapped button, so each must hold the
     * exact view that init finds.
     */
    private ImageButton guitar, triangles, trumpet, harp, flute, drum, piano, acc, maracas, cello, castanets, cymbal, elec_guitar, xylo, home;
    /**
     * Holds the most recently created pop player, and each click overwrites it with a new one.
     */
    MediaPlayer mp;
    /**
     * Rotating picture index that is incremented before use, so the first click sends 1, then 2,
     * then 0, and so on.
     */
    private int currentImg = 0;
    /**
     * Modulus for currentImg, which keeps the sent index between 0 and numImages minus one.
     */
    private int numImages = 3;
    View decorView; // For immersive mode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        decorView = getWindow().getDecorView();
        // Immersive flags are applied before the layout is inflated, and the activity registers
        // itself so it is told when the bars come back.
        decorView.setSystemUiVisibility(hideUI());
        decorView.setOnSystemUiVisibilityChangeListener(this);

        // The layout must be set before init, or findViewById would return null for every button.
        setContentView(R.layout.activity_instruments);

        init();
    }

    private void init() {

        piano = findViewById(R.id.piano);
        trumpet = findViewById(R.id.trumpet);
        triangles = findViewById(R.id.triangle);
        drum = findViewById(R.id.drum);
        guitar = findViewById(R.id.guitar);
        elec_guitar = findViewById(R.id.electricguitar);
        harp = findViewById(R.id.harp);
        flute = findViewById(R.id.flute);
        acc = findViewById(R.id.accordian);
        maracas = findViewById(R.id.maracas);
        cello = findViewById(R.id.cello);
        xylo = findViewById(R.id.xylophone);
        cymbal = findViewById(R.id.cymbal);
        castanets = findViewById(R.id.castanets);

        // Glide loads each drawable into its button instead of having it decoded directly here;
        // home is not loaded and keeps whatever the layout gives it.
        Glide.with(this).load(R.drawable.piano).into(piano);
        Glide.with(this).load(R.drawable.trumpet_pngrepo_com).into(trumpet);
        Glide.with(this).load(R.drawable.triangle_pngrepo_com).into(triangles);
        Glide.with(this).load(R.drawable.drumicon).into(drum);
        Glide.with(this).load(R.drawable.guitar).into(guitar);
        Glide.with(this).load(R.drawable.electric_guitar_pngrepo_com).into(elec_guitar);
        Glide.with(this).load(R.drawable.harp_pngrepo_com).into(harp);
        Glide.with(this).load(R.drawable.flute_pngrepo_com).into(flute);
        Glide.with(this).load(R.drawable.accordian).into(acc);
        Glide.with(this).load(R.drawable.maracas_pngrepo_com).into(maracas);
        Glide.with(this).load(R.drawable.cello).into(cello);
        Glide.with(this).load(R.drawable.xylophone_pngrepo_com).into(xylo);
        Glide.with(this).load(R.drawable.cymbals_cymbal_pngrepo_com).into(cymbal);
        Glide.with(this).load(R.drawable.castanets_pngrepo_com).into(castanets);

        home = findViewById(R.id.end);

        // All fifteen buttons share this activity as their listener, so a new button also needs
        // its own check in onClick.
        piano.setOnClickListener(this);
        triangles.setOnClickListener(this);
        trumpet.setOnClickListener(this);
        harp.setOnClickListener(this);
        drum.setOnClickListener(this);
        guitar.setOnClickListener(this);
        cymbal.setOnClickListener(this);
        elec_guitar.setOnClickListener(this);
        flute.setOnClickListener(this);
        acc.setOnClickListener(this);
        maracas.setOnClickListener(this);
        cello.setOnClickListener(this);
        xylo.setOnClickListener(this);
        castanets.setOnClickListener(this);
        home.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new player is created on every tap before the tapped view is checked, so the home
        // button also makes the pop sound.
        mp = MediaPlayer.create(this, R.raw.pop1);
        mp.start();
        // The listener is attached after start, and the player is released in onCompletion once
        // the pop finishes.
        mp.setOnCompletionListener(this);
        // The intent is built for every tap but started only in the instrument branches, so for
        // home it is simply dropped.
        Intent intent = new Intent(getApplicationContext(), LoadInstruments.class);

        // Get cartoon number
        currentImg++;
        // Wraps the counter, so 2 + 1 = 3 becomes 3 % 3 = 0. Home taps also advance it, which
        // shifts the picture the next instrument gets.
        currentImg = currentImg % numImages;
        // Uses the same "res" and "viewID" keys that LoadAnimals and LoadBirds read.
        intent.putExtra("res", currentImg);

        // These are separate ifs rather than else-ifs, but a view can equal at most one field, so
        // only one branch runs. Indexes run from 0 for guitar to 13 for triangles and do not
        // follow the layout order.
        if (view == guitar) {
            showToast("Guitar");
            intent.putExtra("viewID", 0);
            startActivity(intent);
        }
        if (view == harp) {
            showToast("Harp");
            intent.putExtra("viewID", 1);
            startActivity(intent);
        }

        if (view == flute) {
            showToast("Flute");
            intent.putExtra("viewID", 2);
            startActivity(intent);
        }
        if (view == trumpet) {
            showToast("Trumpet");
            intent.putExtra("viewID", 3);
            startActivity(intent);
        }

        if (view == drum) {
            showToast("Drum");
            intent.putExtra("viewID", 4);
            startActivity(intent);
        }

        if (view == piano) {
            showToast("Piano");
            intent.putExtra("viewID", 5);
            startActivity(intent);
        }
        if (view == acc) {
            showToast("Accordion");
            intent.putExtra("viewID", 6);
            startActivity(intent);
        }

        if (view == maracas) {
            showToast("Maracas");
            intent.putExtra("viewID", 7);
            startActivity(intent);
        }
        if (view == cello) {
            showToast("Cello");
            intent.putExtra("viewID", 8);
            startActivity(intent);
        }
        if (view == xylo) {
            showToast("Xylophone");
            intent.putExtra("viewID", 9);
            startActivity(intent);
        }

        if (view == cymbal) {
            showToast("Cymbal");
            intent.putExtra("viewID", 10);
            startActivity(intent);
        }
        if (view == castanets) {
            showToast("Castanets");
            intent.putExtra("viewID", 11);
            startActivity(intent);
        }

        if (view == elec_guitar) {
            showToast("Electric Guitar");
            intent.putExtra("viewID", 12);
            startActivity(intent);
        }

        if (view == triangles) {
            showToast("Triangles");
            intent.putExtra("viewID", 13);
            startActivity(intent);
        }
        // Home closes this screen through the normal back behaviour and starts no activity.
        if (view == home) {
            onBackPressed();
        }
    }

    /**
     * Shows a short toast naming the tapped instrument.
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the hide flags whenever the window regains focus, such as on return from the
        // started activity.
        if (hasFocus)
            decorView.setSystemUiVisibility(hideUI());
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A value of 0 means no hide flags are active, so the bars are showing and are hidden
        // again; other values are left alone.
        if (visibility == 0)
            decorView.setSystemUiVisibility(hideUI());
    }

    /**
     * The layout flags keep content laid out as if the bars were absent so it does not jump, the
     * hide flags remove both bars, and sticky immersive lets a swipe show the bars briefly without
     * clearing the flags.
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
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases the player that just finished, so repeated taps do not leave native players
        // alive.
        mediaPlayer.release();
    }
}
