/*
 * Checks in one Robolectric test that the app boots and that its home screen routes to every
 * category. It asserts the Application subclass and Firebase initialisation, and it resolves the
 * launcher activity from the package manager instead of naming it. It then prints the resource
 * names of the home layout's children, clicks each of the five buttons, and builds the started
 * category screen from its intent.
 */
package com.gardedex.babytouchsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.gardedex.babytouchsounds.activities.Animals;
import com.gardedex.babytouchsounds.activities.Birds;
import com.gardedex.babytouchsounds.activities.Households;
import com.gardedex.babytouchsounds.activities.Instruments;
import com.gardedex.babytouchsounds.activities.Vehicles;
import com.gardedex.babytouchsounds.baseclasses.BaseClass;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: the app starts as a launcher starts it, and the home
 * screen, whose buttons it prints, opens each category.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheAppAndHomeOpensEachCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseClass);
        // FirebaseApp.getInstance throws unless a default app has been initialised, which depends
        // on AppTestRunner installing the manifest's content providers.
        assertEquals(app.getPackageName(), FirebaseApp.getInstance().getApplicationContext().getPackageName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        // Assumes the content root's first child is a ViewGroup whose direct children are the
        // buttons; a child without an id would make getResourceEntryName throw.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder shown = new StringBuilder(launcher.getSimpleName() + " shows:");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            shown.append(' ').append(app.getResources().getResourceEntryName(buttons.getChildAt(i).getId()));
        }
        System.out.println(shown);

        int[] ids = {R.id.animals, R.id.birds, R.id.households, R.id.instruments, R.id.vehicles};
        Class<?>[] screens = {Animals.class, Birds.class, Households.class, Instruments.class, Vehicles.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent, so each pass checks only the screen
            // opened by its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building the category screen from the real intent checks that each one can be
            // created and set up.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }
}
