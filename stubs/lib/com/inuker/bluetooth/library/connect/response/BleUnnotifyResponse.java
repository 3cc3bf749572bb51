/*
 * Stand-in for BluetoothKit's BleUnnotifyResponse: the answer to BluetoothClient.unnotify.
 * It is called on the main thread.
 */
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {

    void onResponse(int code);
}
