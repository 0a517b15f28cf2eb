/*
 * Robolectric tests for the app's messaging service, all driven through receive. receive looks up
 * the service class that the manifest declares for the Firebase MESSAGING_EVENT action, creates
 * it, and hands it a RemoteMessage whose data holds optional title, line1 and line2 entries. The
 * tests then inspect the default SharedPreferences and the shadow NotificationManager.
 */
package com.gardedex.babytouchsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Data messages reach the service that the manifest registers for Firebase's
 * messaging event; settings titles store flags and texts, other titles post a notification.
 */
@RunWith(AppTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same default preferences that TinyDB writes, so values stored by the service
     * are visible here.
     */
    private final SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void settingsMessagesStoreFlagsAndTextsAndShowNothing() throws Exception {
        // Each settings title uses the title itself as its flag key and stores line1 and line2
        // under its own pair of keys.
        receive("RatingAlert", "Do you like the app?", "market://details?id=com.gardedex.babytouchsounds");
        assertTrue(stored.getBoolean("RatingAlert", false));
        assertEquals("Do you like the app?", stored.getString("RateNowMessage", null));
        assertEquals("market://details?id=com.gardedex.babytouchsounds", stored.getString("RateNowUrl", null));

        receive("NewVersionForThisApp", "Version 2 is here", "https://example.com/v2");
        assertTrue(stored.getBoolean("NewVersionForThisApp", false));
        assertEquals("Version 2 is here", stored.getString("NewAppMessage", null));
        assertEquals("https://example.com/v2", stored.getString("NewVersionUrl", null));

        receive("NewAppAlertMessage", "A new app", "https://example.com/app");
        // FeedBack carries no lines, so only its flag is checked.
        receive("FeedBack", null, null);
        assertTrue(stored.getBoolean("NewAppAlertMessage", false));
        assertTrue(stored.getBoolean("FeedBack", false));
        assertEquals(0, notifications.size());
    }

    @Test
    public void eachAdModeMessageLeavesExactlyItsOwnFlagTrue() throws Exception {
        // The default given to getBoolean is the opposite of the expected value, so a missing key
        // fails instead of passing as false. For example, after BannerAds the check on
        // InterstialAds expects false with a default of true, so that flag must have been stored
        // false.
        List<String> modes = List.of("BannerAds", "InterstialAds", "BothAds");
        for (String mode : modes) {
            receive(mode, null, null);
            for (String flag : modes) {
                assertEquals(flag.equals(mode), stored.getBoolean(flag, !flag.equals(mode)));
            }
        }
        assertEquals(0, notifications.size());
    }

    @Test
    public void messageWithoutTitleChangesNothing() throws Exception {
        // An empty getAll shows that not even a flag was written.
        receive(null, "text", "line");
        assertTrue(stored.getAll().isEmpty());
        assertEquals(0, notifications.size());
    }

    @Test
    public void otherTitlesPostANotificationThatOpensItsTarget() throws Exception {
        receive("Happy Sunday", "Play with the animals today", null);
        // getNotification(0) is read after each receive, and the size is 1 at the end, so each new
        // notification replaces the previous one.
        Notification posted = notifications.getNotification(0);
        assertEquals("Happy Sunday", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play with the animals today", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_small_letter, posted.getSmallIcon().getResId());
        // A generic title opens the home screen.
        assertEquals(MainActivity.class.getName(), tapOf(posted).getComponent().getClassName());

        receive("Rate US", "Rate us", null);
        // Rate US opens the app's store page through an ACTION_VIEW intent even though line2 is
        // null.
        assertEquals(Intent.ACTION_VIEW, tapOf(notifications.getNotification(0)).getAction());
        assertEquals("market://details?id=com.gardedex.babytouchsounds",
                tapOf(notifications.getNotification(0)).getDataString());

        // A title that no branch lists still posts a notification, and it falls back to
        // MainActivity.
        receive("Hello", "A title that no branch lists", null);
        assertEquals("Hello", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                tapOf(notifications.getNotification(0)).getComponent().getClassName());

        // Whats New must also open the store page; here line2 holds the app's own package name.
        receive("Whats New", "New pictures", "com.gardedex.babytouchsounds");
        assertEquals("market://details?id=com.gardedex.babytouchsounds",
                tapOf(notifications.getNotification(0)).getDataString());
        assertEquals(1, notifications.size());
        // Notification titles leave the settings keys alone, so Rate US does not set RatingAlert.
        assertFalse(stored.getAll().containsKey("RatingAlert"));
    }

    private static Intent tapOf(Notification notification) {
        // The saved intent is what the PendingIntent launches when the notification is tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Hands a data message to the service registered for the messaging event, as Firebase does. */
    private void receive(String title, String line1, String line2) throws Exception {
        // setPackage limits the query to this app's own services.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Takes the first match, so the manifest must declare at least one service for this
        // action; otherwise get(0) throws.
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        // Loading the declared class by name reaches the real service class without naming it
        // here; the service is built with the event intent and created before use.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                .buildService(Class.forName(name).asSubclass(Service.class), event).create().get();
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@gcm.googleapis.com");
        // A null argument is left out of the data map rather than added as null, which models a
        // message that lacks that key.
        if (title != null) {
            message.addData("title", title);
        }
        if (line1 != null) {
            message.addData("line1", line1);
        }
        if (line2 != null) {
            message.addData("line2", line2);
        }
        // Called directly and synchronously, so the assertions that follow see its effects.
        service.onMessageReceived(message.build());
    }
}
