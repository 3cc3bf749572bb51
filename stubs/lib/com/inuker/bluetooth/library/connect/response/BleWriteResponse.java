/*
 * Stand-in for BluetoothKit's BleWriteResponse: the answer to BluetoothClient.write.
 * It is called on the main thread.
 */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    void onResponse(int code);
}
