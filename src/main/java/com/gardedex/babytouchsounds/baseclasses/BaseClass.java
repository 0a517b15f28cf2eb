/*
 * When the app process starts, subscribes this install to a fixed messaging topic and initializes
 * the Mobile Ads SDK with the app's ad id.
 */
package com.gardedex.babytouchsounds.baseclasses;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

public class BaseClass  extends Application  {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic("com_gardedex_babytouchsounds");
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }
}
