/*
 * Shows fifteen animal image buttons and a home button, fills each with its picture through Glide,
 * and opens LoadAnimals when an animal is tapped. Every tap plays the pop sound and advances a
 * counter that cycles through 0, 1 and 2. The intent carries that counter as "res" and the
 * animal's index as "viewID", while the home button goes back instead. The window is held in
 * full-screen immersive mode: hideUI flags are applied before the layout is set, and again
 * whenever the bars reappear or the window regains focus.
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

public class Animals extends AppCompatActivity implements View.OnClickListener, View.OnSystemUiVisibilityChangeListener, MediaPlayer.OnCompletionListener {
    /**
     * Refers to the player made by the latest tap; each tap replaces it, and each player is
     * released by onCompletion once its clip finishes.
     */
    MediaPlayer mediaPlayer;
    private ImageButton dog, cat, fish, bunny, home, squirrel, camel, goat, frog, monkey, pig, lion, cow, mouse, elephant, crocodile;

    View decorView;
    /**
     * currentImg is the rotating value sent as "res"; the modulo by numImages keeps it within 0 to
     * 2.
     */
    private int currentImg = 0, numImages = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the focus and visibility callbacks reapply the flags to this
        // same view later.
        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(hideUI());
        // Lets onSystemUiVisibilityChange notice when the system bars come back.
        decorView.setOnSystemUiVisibilityChangeListener(this);
        setContentView(R.layout.activity_animals);
        // Must follow setContentView, since findViewById only finds buttons once the layout is
        // inflated.
        init();
    }

    private void init() {
        dog = findViewById(R.id.dog);
        cat = findViewById(R.id.cat);
        fish = findViewById(R.id.fish);
        bunny = findViewById(R.id.rabbit);
        mouse = findViewById(R.id.mouse);
        elephant = findViewById(R.id.ele);
        frog = findViewById(R.id.frog);
        pig = findViewById(R.id.pig);
        cow = findViewById(R.id.cow);
        goat = findViewById(R.id.goat);
        squirrel = findViewById(R.id.squirrel);
        monkey = findViewById(R.id.monkey);
        camel = findViewById(R.id.camel);
        lion = findViewById(R.id.lion);
        crocodile = findViewById(R.id.croco);

        // Glide loads each drawable asynchronously and sets it into its button when ready, so
        // pictures can appear slightly after the screen.
        Glide.with(this).load(R.drawable.dogicon).into(dog);
        Glide.with(this).load(R.drawable.caticon).into(cat);
        Glide.with(this).load(R.drawable.fishicon).into(fish);
        Glide.with(this).load(R.drawable.rabbiticon).into(bunny);
        Glide.with(this).load(R.drawable.mouseicon).into(mouse);
        Glide.with(this).load(R.drawable.eleicon).into(elephant);
        Glide.with(this).load(R.drawable.frogicon).into(frog);
        Glide.with(this).load(R.drawable.pigicon).into(pig);
        Glide.with(this).load(R.drawable.cowicon).into(cow);
        Glide.with(this).load(R.drawable.goaticon).into(goat);
        Glide.with(this).load(R.drawable.squirrel_pngrepo_com).into(squirrel);
        Glide.with(this).load(R.drawable.monkeyicon).into(monkey);
        Glide.with(this).load(R.drawable.camelicon).into(camel);
        Glide.with(this).load(R.drawable.lionicon).into(lion);
        Glide.with(this).load(R.drawable.crocodile_pngrepo_com).into(crocodile);

        // The home button shares the same listener; onClick tells it apart by identity.
        home = findViewById(R.id.end);
        cat.setOnClickListener(this);
        dog.setOnClickListener(this);
        cow.setOnClickListener(this);
        goat.setOnClickListener(this);
        pig.setOnClickListener(this);
        frog.setOnClickListener(this);
        bunny.setOnClickListener(this);
        fish.setOnClickListener(this);
        mouse.setOnClickListener(this);
        squirrel.setOnClickListener(this);
        camel.setOnClickListener(this);
        lion.setOnClickListener(this);
        elephant.setOnClickListener(this);
        crocodile.setOnClickListener(this);
        monkey.setOnClickListener(this);
        home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for every tap, the home button included.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.pop1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(this);
        Intent i = new Intent(getApplicationContext(), LoadAnimals.class);
        // The counter is shared by all buttons: starting from 0, successive taps send 1, 2, 0, 1
        // and so on.
        currentImg++;
        currentImg %= numImages;
        i.putExtra("res", currentImg);

        // Independent ifs rather than else-if; the tapped view equals only one field, so only one
        // branch runs. The viewID indices 0 to 14 follow this branch order, not the order in init.
        if (v == cat) {
            showToast("Cat");
            i.putExtra("viewID", 0);
            startActivity(i);
        }
        if (v == dog) {
            showToast("Dog");
            i.putExtra("viewID", 1);
            startActivity(i);
        }
        if (v == fish) {
            showToast("Fish");
            i.putExtra("viewID", 2);
            startActivity(i);
        }
        if (v == bunny) {
            showToast("Rabbit");
            i.putExtra("viewID", 3);
            startActivity(i);
        }
        if (v == camel) {
            showToast("Camel");
            i.putExtra("viewID", 4);
            startActivity(i);
        }
        if (v == mouse) {
            showToast("Mouse");
            i.putExtra("viewID", 5);
            startActivity(i);
        }
        if (v == elephant) {
            showToast("Elephant");
            i.putExtra("viewID", 6);
            startActivity(i);
        }
        if (v == frog) {
            showToast("Frog");
            i.putExtra("viewID", 7);
            startActivity(i);
        }
        if (v == pig) {
            showToast("Pig");
            i.putExtra("viewID", 8);
            startActivity(i);
        }
        if (v == monkey) {
            showToast("Monkey");
            i.putExtra("viewID", 9);
            startActivity(i);
        }
        if (v == cow) {
            showToast("Cow");
            i.putExtra("viewID", 10);
            startActivity(i);
        }
        if (v == goat) {
            showToast("Goat");
            i.putExtra("viewID", 11);
            startActivity(i);
        }
        if (v == squirrel) {
            showToast("Squirrel");
            i.putExtra("viewID", 12);
            startActivity(i);
        }
        if (v == lion) {
            showToast("Lion");
            i.putExtra("viewID", 13);
            startActivity(i);
        }
        if (v == crocodile) {
            showToast("Crocodile");
            i.putExtra("viewID", 14);
            startActivity(i);
        }

        // The prepared intent is dropped here, though the sound has played and the counter has
        // still advanced.
        if (v == home) {
            onBackPressed();
        }
    }

    /**
     * Shows the spoken-name label briefly over the grid.
     */
    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied only on gaining focus, so returning from LoadAnimals or closing a dialog puts
        // the screen back into full-screen mode.
        if (hasFocus) {
            decorView.setSystemUiVisibility(hideUI());
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int flags) {
        // A value of 0 means no hiding flags remain, i.e. the bars are showing; any other value is
        // left as is.
        if (flags == 0) {
            decorView.setSystemUiVisibility(hideUI());
        }

    }


    public void onCompletion(MediaPlayer mp) {
        // Frees the player that just finished, which after rapid taps may be an older one than the
        // mediaPlayer field holds.
        mp.release();
    }

    public int hideUI() {
        // Hides the status and navigation bars; the layout flags size content as if the bars were
        // absent so it does not jump when they show, and sticky immersive lets a swipe reveal them
        // only briefly.
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
}
