/*
 * Static holder for one Bluetooth client: init builds it from the application context and
 * getClient returns it, so getClient gives null until init has run, and each later init replaces
 * the client.
 */
package com.dalmevik.splife.bluetoothdoor;

import android.app.Application;

import com.inuker.bluetooth.library.BluetoothClient;

/**
 * Hands out the one Bluetooth client, made for the application context at start.
 */
public class ClientManager {
    private static BluetoothClient mClient;

    public static void init(Application application) {
        mClient = new BluetoothClient(application.getApplicationContext());
    }

    public static BluetoothClient getClient() {
        return mClient;
    }
}
