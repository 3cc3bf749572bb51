/*
 * Stand-in for BluetoothKit's SearchResult: one device seen by a BLE scan. Two results are equal
 * when they have the same address. A device without a name is named "NULL".
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {

    private final BluetoothDevice device;
    public int rssi;
    private final String name;

    public SearchResult(BluetoothDevice device, int rssi, String name) {
        this.device = device;
        this.rssi = rssi;
        this.name = name;
    }

    public String getName() {
        return name != null && name.length() > 0 ? name : "NULL";
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public String toString() {
        return "SearchResult{name=" + getName() + ", address=" + getAddress() + ", rssi=" + rssi + "}";
    }
}
