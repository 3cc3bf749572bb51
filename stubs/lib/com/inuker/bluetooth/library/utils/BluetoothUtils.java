/*
 * Stand-in for BluetoothKit's BluetoothUtils: looks a device up by address through the default
 * android.bluetooth.BluetoothAdapter.
 */
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    /** The device with this address, or null without Bluetooth or for an invalid address. */
    @SuppressWarnings("deprecation")
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }
}
