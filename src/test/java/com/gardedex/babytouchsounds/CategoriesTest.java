/*
 * Robolectric tests for the five category screens and the picture screens they open. Each test
 * builds activities directly, clicks or touches views, and then inspects toasts, started intents,
 * the shown drawable and the shadow media players. registerMedia runs before every test, so each
 * MediaPlayer created during a test is appended to players and the last entry is the most recent
 * sound.
 */
package com.gardedex.babytouchsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.gardedex.babytouchsounds.activities.Animals;
import com.gardedex.babytouchsounds.activities.Birds;
import com.gardedex.babytouchsounds.activities.Households;
import com.gardedex.babytouchsounds.activities.Instruments;
import com.gardedex.babytouchsounds.activities.LoadAnimals;
import com.gardedex.babytouchsounds.activities.LoadBirds;
import com.gardedex.babytouchsounds.activities.LoadHouse;
import com.gardedex.babytouchsounds.activities.LoadInstruments;
import com.gardedex.babytouchsounds.activities.LoadVehicles;
import com.gardedex.babytouchsounds.activities.Vehicles;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * A tap on an item names it and opens its picture with its sound; a touch closes the
 * picture, and home closes the category. Pictures are told apart by their colour, so bitmaps are
 * drawn for real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AppTestRunner.class)
public class CategoriesTest {
    /**
     * Exact bitmask of full-screen flags that every category and picture screen must keep on its
     * decor view; a flag that is missing or added fails the comparison.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * The five picture activities, for tests that build them directly from a hand-made intent
     * instead of through a category tap.
     */
    private static final List<Class<? extends Activity>> PICTURE_SCREENS = List.of(LoadAnimals.class,
            LoadBirds.class, LoadHouse.class, LoadInstruments.class, LoadVehicles.class);

    /**
     * JUnit makes a new test instance per method, so this list starts empty in each test and holds
     * players in creation order.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void registerMedia() {
        // A phone knows the length of each sound; Robolectric is told it here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void animals() throws InterruptedException {
        // Arguments: category screen, item to tap, expected toast text, picture activity, expected
        // viewID extra, drawable whose colour must be shown, and raw sound that must be playing.
        tapShowsPicture(Animals.class, R.id.squirrel, "Squirrel", LoadAnimals.class, 12, R.drawable.squirrell2, R.raw.squirrel);
    }

    @Test
    public void birds() throws InterruptedException {
        tapShowsPicture(Birds.class, R.id.sparrow, "Sparrow", LoadBirds.class, 6, R.drawable.sparrow2, R.raw.sparrowv);
    }

    @Test
    public void households() throws InterruptedException {
        tapShowsPicture(Households.class, R.id.clock, "Clock", LoadHouse.class, 4, R.drawable.c2, R.raw.noise_clock);
    }

    @Test
    public void instruments() throws InterruptedException {
        tapShowsPicture(Instruments.class, R.id.triangle, "Triangles", LoadInstruments.class, 13, R.drawable.tri2, R.raw.tri);
    }

    @Test
    public void vehicles() throws InterruptedException {
        tapShowsPicture(Vehicles.class, R.id.baloon, "Hot air balloon", LoadVehicles.class, 9, R.drawable.airb2, R.raw.airb);
    }

    @Test
    public void resCyclesOneTwoZeroAndHomeTapsCount() {
        Activity screen = Robolectric.buildActivity(Animals.class).setup().get();
        // The expected res runs 1, 2, 0, 1. The home tap starts no screen, so its 2 is never
        // compared, yet it still advances the value, because the dog tap that follows gets 0.
        int[] taps = {R.id.cat, R.id.end, R.id.dog, R.id.fish};
        int[] res = {1, 2, 0, 1};
        for (int i = 0; i < taps.length; i++) {
            screen.findViewById(taps[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            Intent opened = shadowOf(screen).getNextStartedActivity();
            if (taps[i] == R.id.end) {
                assertNull(opened);
            } else {
                assertEquals(res[i], opened.getIntExtra("res", -1));
            }
        }
    }

    @Test
    public void unknownItemShowsNothingPlaysNothingAndClosesCleanly() {
        for (Class<? extends Activity> load : PICTURE_SCREENS) {
            // viewID 15 is expected to name no item; the screen must then leave the image empty
            // and create no player.
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(load, picture(load, 15)).setup();
            // Runs pending main-looper tasks, so anything posted during setup has run before the
            // drawable is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(((ImageView) shown.get().findViewById(R.id.imageLoader)).getDrawable());
            shown.pause().stop().destroy();
        }
        // Checked once, after all five screens, so none of them may have created a MediaPlayer.
        assertTrue(players.isEmpty());
    }

    @Test
    public void barsAreHiddenAgainWhenTheyComeBack() {
        List<Activity> screens = new ArrayList<>();
        for (Class<? extends Activity> category : List.of(Animals.class, Birds.class, Households.class,
                Instruments.class, Vehicles.class)) {
            screens.add(Robolectric.buildActivity(category).setup().get());
        }
        for (Class<? extends Activity> load : PICTURE_SCREENS) {
            // Picture screens are built with an unknown viewID, so this loop checks only the
            // system bars.
            screens.add(Robolectric.buildActivity(load, picture(load, 99)).setup().get());
        }
        for (Activity screen : screens) {
            View decor = screen.getWindow().getDecorView();
            assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
            // Clearing the flags and then dispatching the change mimics the bars coming back; the
            // screen's visibility listener must set the flags again.
            decor.setSystemUiVisibility(0);
            decor.dispatchSystemUiVisibilityChanged(0);
            assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
            // Second path: the flags are cleared without a dispatch, and regaining window focus
            // alone must restore them.
            decor.setSystemUiVisibility(0);
            screen.onWindowFocusChanged(true);
            assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        }
    }

    private void tapShowsPicture(Class<? extends Activity> category, int item, String name,
            Class<? extends Activity> load, int viewID, int picture, int sound) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(category).setup().get();
        screen.findViewById(item).performClick();
        assertEquals(name, ShadowToast.getTextOfLatestToast());
        // The tap itself plays pop1 before the picture screen exists.
        assertPlaying(R.raw.pop1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(load.getName(), opened.getComponent().getClassName());
        assertEquals(viewID, opened.getIntExtra("viewID", -1));
        // A freshly built category screen sends res 1 on its first tap.
        assertEquals(1, opened.getIntExtra("res", -1));

        // The intent the category started is fed into the picture activity, as the system would
        // deliver it.
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(load, opened).setup();
        // Pixel (3, 3) of the decoded resource is compared with the same pixel of the shown
        // bitmap, so the picture is identified by its colour rather than by a resource id.
        assertEquals(BitmapFactory.decodeResource(screen.getResources(), picture).getPixel(3, 3), shownColour(shown.get()));
        assertPlaying(sound);
        // A single ACTION_DOWN at (10, 10) must be enough to finish the picture screen.
        shown.get().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(shown.get().isFinishing());
        shown.pause().stop().destroy();
        // Destroying the picture screen must release its player, which moves it to END.
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());

        screen.findViewById(R.id.end).performClick();
        assertTrue(screen.isFinishing());
    }

    private void assertPlaying(int sound) {
        // Reads the last created player, so this checks the sound that was started most recently.
        ShadowMediaPlayer latest = players.get(players.size() - 1);
        assertEquals(sound, latest.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, latest.getState());
    }

    private static Intent picture(Class<? extends Activity> load, int viewID) {
        // res is fixed at 0 here; callers vary only viewID.
        return new Intent(RuntimeEnvironment.getApplication(), load).putExtra("viewID", viewID).putExtra("res", 0);
    }

    /** Glide loads off the main thread; waits for the picture, then reads a pixel of its fill. */
    private static int shownColour(Activity shown) throws InterruptedException {
        ImageView view = shown.findViewById(R.id.imageLoader);
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // that Glide's result reaches the view. If the drawable is still null afterwards,
        // getBitmap on the next line throws a NullPointerException.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(3, 3);
    }
}
