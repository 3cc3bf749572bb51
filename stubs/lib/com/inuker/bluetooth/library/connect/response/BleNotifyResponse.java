/*
 * Stand-in for BluetoothKit's BleNotifyResponse: onResponse answers BluetoothClient.notify, and
 * onNotify then gets each value the device sends on that characteristic. Both are called on the
 * main thread.
 */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
