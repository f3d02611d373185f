// Stand-in for the Adjust attribution SDK; there is no Adjust server here. The adid is assigned
// once per install (random, kept in this stand-in's preferences) and is null until the SDK has a
// context, as the real one is before it starts. Events are logged.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdService;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static Context context;

    public static synchronized String getAdid() {
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String adid = preferences.getString("adid", null);
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("adid", adid).apply();
        }
        return adid;
    }

    /** Answers on the main thread with the id of the Play-services stand-in. */
    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        Adjust.context = context.getApplicationContext();
        final String googleAdId = AdvertisingIdService.getId(Adjust.context);
        Log.d(TAG, "getGoogleAdId " + googleAdId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDeviceIdsRead.onGoogleAdIdRead(googleAdId);
            }
        });
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "trackEvent " + event.eventToken + " " + event.callbackParameters);
    }
}
