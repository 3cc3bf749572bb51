/*
 * Stand-in for BluetoothKit's BleConnectResponse: the answer to BluetoothClient.connect, with
 * the device's services when code is Constants.REQUEST_SUCCESS (null otherwise). It is called on
 * the main thread.
 */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile profile);
}
