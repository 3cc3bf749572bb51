/*
 * Stand-in for BluetoothKit's BleGattProfile: the services a connected device offers, as found by
 * BluetoothGatt.discoverServices.
 */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {

    private final List<BleGattService> services = new ArrayList<BleGattService>();

    public BleGattProfile(List<BluetoothGattService> gattServices) {
        if (gattServices != null) {
            for (BluetoothGattService service : gattServices) {
                services.add(new BleGattService(service));
            }
        }
    }

    public List<BleGattService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (BleGattService service : services) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(service);
        }
        return text.toString();
    }
}
