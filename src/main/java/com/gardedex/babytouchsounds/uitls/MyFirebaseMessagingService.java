/*
 * Handles incoming push data messages and reads only the "title", "line1" and "line2" data fields.
 * A title matching one of the control keys in Constants quietly updates flags and text in TinyDB
 * for other screens to read. Any other title is shown as a system notification, and the title also
 * chooses where a tap leads: the store, an email draft, a web page or MainActivity. Everything is
 * stored under the Constants keys, so those values are the shared contract between this service
 * and its readers.
 */
package com.gardedex.babytouchsounds.uitls;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gardedex.babytouchsounds.MainActivity;
import com.gardedex.babytouchsounds.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


        private static final String TAG = "Android News App";

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {

          // Everything is inside one try: a message without a "title" entry throws on
          // equalsIgnoreCase, the exception is printed, and nothing is stored or shown.
          try {
              Log.e(TAG, "From: " + remoteMessage.getFrom());
              Log.e(TAG, "Notification Message Body: " + remoteMessage.getData().get("title"));
              Log.e(TAG, "Notification Message title: " + remoteMessage.getData().get("line1"));
              Log.e(TAG, "Notification Message line 2: " + remoteMessage.getData().get("line2"));

              // Titles are compared with the constant values, ignoring case and in order, so
              // "newappalertmessage" matches NewAppAlertMessage and stops the search there.
              if(remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewAppAlertMessage)){

                  TinyDB tinyDB = new TinyDB(getApplicationContext());
                  tinyDB.putBoolean(Constants.NewAppAlertMessage,true);
                  // For alert and update pushes, line2 is saved as the link and line1 as the
                  // message text; both may be stored as null if the push lacks them.
                  tinyDB.putString(Constants.NewVersionUrl,remoteMessage.getData().get("line2"));
                  tinyDB.putString(Constants.NewAppMessage,remoteMessage.getData().get("line1"));

              }else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewVersoinForThisApp)){

                  TinyDB tinyDB = new TinyDB(getApplicationContext());
                  tinyDB.putBoolean(Constants.NewVersoinForThisApp,true);
                  tinyDB.putString(Constants.NewVersionUrl,remoteMessage.getData().get("line2"));
                  tinyDB.putString(Constants.NewAppMessage,remoteMessage.getData().get("line1"));

              }else if(remoteMessage.getData().get("title").equalsIgnoreCase(Constants.FeedBack)){

                  // A feedback push only sets the flag; the line fields are ignored.
                  TinyDB tinyDB = new TinyDB(getApplicationContext());
                  tinyDB.putBoolean(Constants.FeedBack,true);

              }
              else if(remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBannerAds)){

                  // Setting the two other ad flags to false keeps exactly one ad mode on after any
                  // ad-mode push.
                  TinyDB tinyDB = new TinyDB(getApplicationContext());
                  tinyDB.putBoolean(Constants.isBannerAds,true);
                  tinyDB.putBoolean(Constants.isInterstialAds,false);
                  tinyDB.putBoolean(Constants.isBothAds,false);
              }
              else if(remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isInterstialAds)){

                  TinyDB tinyDB = new TinyDB(getApplicationContext());
                  tinyDB.putBoolean(Constants.isInterstialAds,true);
                  tinyDB.putBoolean(Constants.isBannerAds,false);
                  tinyDB.putBoolean(Constants.isBothAds,false);
              }
              else if(remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBothAds)){

                  TinyDB tinyDB = new TinyDB(getApplicationContext());
                  tinyDB.putBoolean(Constants.isInterstialAds,false);
                  tinyDB.putBoolean(Constants.isBannerAds,false);
                  tinyDB.putBoolean(Constants.isBothAds,true);
              }
              else if(remoteMessage.getData().get("title").equalsIgnoreCase(Constants.RatingAlert)){

                  TinyDB tinyDB = new TinyDB(getApplicationContext());
                  tinyDB.putBoolean(Constants.RatingAlert,true);
                  tinyDB.putString(Constants.RateNowUrl,remoteMessage.getData().get("line2"));
                  tinyDB.putString(Constants.RateNowMessage,remoteMessage.getData().get("line1"));
              }
              else {
                  // Unrecognized titles become visible notifications, and line2 is passed on as
                  // the extra link field.
                  sendNotificationNew(remoteMessage.getData().get("title"), remoteMessage.getData().get("line1"),remoteMessage.getData().get("line2"));
              }
          }catch (Exception e){
              e.printStackTrace();
          }
        }

    private void notificationUrl(String title, String line1) {
    }

    private void notificationFeedback(String title, String line1) {

    }


    /**
     * Builds one notification from the title and body, chooses the tap target from the title, and
     * posts it under a fixed id.
     */
    private void sendNotificationNew(String title, String messageBody,String imageLink) {

        Intent intent = new Intent(this,MainActivity.class);

            // Made without a channel id; on Android 8 and later the channel is attached further
            // down, before build.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                notificationBuilder.setSmallIcon(R.drawable.ic_small_letter);

            } else {
                notificationBuilder.setSmallIcon(R.drawable.logo);
            }
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_small));
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(messageBody);
            // The notification is removed from the shade when the user taps it.
            notificationBuilder.setAutoCancel(true);

            // The first match wins. "Rate US" is compared ignoring case, but the contains checks
            // are case-sensitive. If no title matches, the tap opens MainActivity.
            if(title.equalsIgnoreCase("Rate US")){
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            }else if (title.contains("Whats New")){
                // line2 is treated as a store package id, so "Whats New" pushes can point at any
                // listed app, not just this one.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + imageLink));
            }else if (title.contains("Happy Sunday")){
                // These titles open MainActivity, the same as the default, which keeps them from
                // falling through to a later branch.
                intent = new Intent(this,MainActivity.class);

            }else if (title.contains("News Alert")){
                intent = new Intent(this,MainActivity.class);
            }else if (title.contains("Our Other Apps")){
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            }else if(title.contains("Greetings")){
                intent = new Intent(this, MainActivity.class);
            }else if (title.contains("Give US Your FeedBack")){
                // SENDTO with a mailto address limits the choice to email apps, with the subject
                // and body already filled in.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Kids Spelling Learning FeedBack");
                intent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
            }else if(title.contains("CL Plus Light")){
                intent = new Intent(this,MainActivity.class);
            }
            // Request code 0 is reused every time; FLAG_CANCEL_CURRENT cancels the earlier
            // matching PendingIntent, so the tap carries the newly chosen intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager =   (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 a notification needs a channel. Creating a channel whose id already
            // exists adds no duplicate, so doing it on every push is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "default";
                NotificationChannel channel = new NotificationChannel(channelId,"Spanish Translator Notification",NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                notificationBuilder.setChannelId(channelId);
            }
            // The notification id is always 0, so each new push replaces the one before instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build());

    }
}
