/*
 * Holds a door key's MAC address, Rssi and door ID, and orders keys by Rssi.
 */
package com.dalmevik.splife.bluetoothdoor;

public class BlueToothKeysModel implements Comparable<BlueToothKeysModel> {
    private String MacAddress;
    private int Rssi;
    private int DoorID;

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public int getRssi() {
        return Rssi;
    }

    public void setRssi(int rssi) {
        Rssi = rssi;
    }

    public int getDoorID() {
        return DoorID;
    }

    public void setDoorID(int doorID) {
        DoorID = doorID;
    }

    @Override
    public int compareTo(BlueToothKeysModel another) {
        // The result is negative when this key's Rssi is lower, so sorting puts the smallest value
        // first; for example, -80 against -50 gives -30.
        return this.Rssi - another.Rssi;
    }
}
