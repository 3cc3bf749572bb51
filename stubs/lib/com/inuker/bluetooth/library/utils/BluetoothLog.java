/*
 * Stand-in for BluetoothKit's BluetoothLog: verbose logging handed on to android.util.Log.
 */
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public final class BluetoothLog {

    private static final String TAG = "BluetoothKit";

    private BluetoothLog() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
