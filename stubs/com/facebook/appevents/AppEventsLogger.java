// Stand-in for the Facebook SDK's app events: logs each event with its parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Only writes to logcat, whereas the Facebook SDK sends events to Facebook.
     */
    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "logEvent " + eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "logPurchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
