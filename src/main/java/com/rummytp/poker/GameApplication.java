/*
 * Keeps a static reference to the application and asks Adjust for the Google advertising id at
 * start, storing it when the callback arrives.
 */
package com.rummytp.poker;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;

public class GameApplication extends Application {
    private static GameApplication appContext;
    /**
     * volatile, so a value written by the Adjust callback is visible to readers on other threads.
     */
    private volatile String googleAdId;

    public static GameApplication getAppContext() {
        return appContext;
    }

    /** The Google ad id, null until Adjust has read it. */
    public String getGoogleAdId() {
        return googleAdId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Adjust.getGoogleAdId(this, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String id) {
                googleAdId = id;
            }
        });
    }
}
