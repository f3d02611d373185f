// Stand-in for Google Play services' advertising-id service, a device service: a Binder that
// answers transaction 1 with this device's ad id, a random UUID made once and kept.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;
import android.util.Log;

import java.util.UUID;

public class AdvertisingIdService extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private final Context context;

    public AdvertisingIdService(Context context) {
        this.context = context;
    }

    /** This device's ad id. */
    public static synchronized String getId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AdvertisingIdService", Context.MODE_PRIVATE);
        String id = preferences.getString("adId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("adId", id).apply();
        }
        return id;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) return false;
        data.enforceInterface(DESCRIPTOR);
        String id = getId(context);
        Log.d("AdvertisingIdService", "getId " + id);
        reply.writeNoException();
        reply.writeString(id);
        return true;
    }
}
