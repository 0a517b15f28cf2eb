/*
 * Home screen that routes each of its five image buttons to one category screen. onCreate inflates
 * the layout and then calls init, which looks up the buttons and registers this activity as their
 * single click listener. onClick compares the clicked view by reference against the stored fields
 * and starts the matching activity with an explicit intent.
 */
package com.gardedex.babytouchsounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.gardedex.babytouchsounds.activities.Animals;
import com.gardedex.babytouchsounds.activities.Birds;
import com.gardedex.babytouchsounds.activities.Households;
import com.gardedex.babytouchsounds.activities.Instruments;
import com.gardedex.babytouchsounds.activities.Vehicles;

/**
 * Home screen, opened by the launcher and by the notifications. Each button opens one category
 * screen, whose home button comes back here.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Kept as fields so onClick can match the clicked view by reference; they stay null until init
     * runs.
     */
    private ImageButton animals, birds, households, instruments, vehicles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // init must come after setContentView, because findViewById only finds views of the
        // inflated layout and a null result would fail at setOnClickListener.
        init();
    }

    private void init() {
        animals = findViewById(R.id.animals);
        birds = findViewById(R.id.birds);
        households = findViewById(R.id.households);
        instruments = findViewById(R.id.instruments);
        vehicles = findViewById(R.id.vehicles);

        animals.setOnClickListener(this);
        birds.setOnClickListener(this);
        households.setOnClickListener(this);
        instruments.setOnClickListener(this);
        vehicles.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, not else-ifs, so a click starts at most one screen only as long
        // as the five ids name different views.
        if (v == animals) {
            startActivity(new Intent(this, Animals.class));
        }
        if (v == birds) {
            startActivity(new Intent(this, Birds.class));
        }
        if (v == households) {
            startActivity(new Intent(this, Households.class));
        }
        if (v == instruments) {
            startActivity(new Intent(this, Instruments.class));
        }
        if (v == vehicles) {
            startActivity(new Intent(this, Vehicles.class));
        }
    }
}
