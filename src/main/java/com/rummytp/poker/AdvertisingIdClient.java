/*
 * Reads the advertising id by binding to Google Play services, waiting up to ten seconds for its
 * Binder and making one raw transaction that returns the id string. Connection passes the Binder
 * from the binding callback to the waiting caller through a one-slot queue. The callback arrives
 * on the main thread, so a caller blocking there would only time out. The parcels and the binding
 * are released in the finally block, whether the call returns or throws.
 */
package com.rummytp.poker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Reads the Google advertising id from Google Play services over its Binder. Not for the main thread. */
public class AdvertisingIdClient {
    /**
     * Interface token written at the head of the request; it must match the name the remote Binder
     * checks before it answers.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public static final class AdInfo {
        private final String id;

        AdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private static final class Connection implements ServiceConnection {
        /**
         * Capacity one: the first Binder is kept, and offer drops any later one instead of
         * blocking.
         */
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binders.offer(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        Connection connection = new Connection();
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play services can't be bound");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // poll returns null when ten seconds pass with no connection.
            IBinder binder = connection.binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) throw new IOException("Google Play services did not connect");
            data.writeInterfaceToken(DESCRIPTOR);
            // Transaction code 1 asks for the id. readException rethrows a failure reported by the
            // service before the string is read.
            binder.transact(1, data, reply, 0);
            reply.readException();
            return new AdInfo(reply.readString());
        } finally {
            reply.recycle();
            data.recycle();
            // Unbinding runs on timeout too, because bindService had already returned true.
            context.unbindService(connection);
        }
    }
}
