/*
 * Stand-in for BluetoothKit's BleConnectStatusListener: told when a device's connection becomes
 * usable (Constants.STATUS_CONNECTED) or is lost (Constants.STATUS_DISCONNECTED).
 */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {

    public abstract void onConnectStatusChanged(String mac, int status);
}
