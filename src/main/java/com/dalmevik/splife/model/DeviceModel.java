/*
 * Holds four String values for one device, each read and written through a plain getter and setter
 * with no checks; unset fields are null.
 */
package com.dalmevik.splife.model;

public class DeviceModel {

    private String DeviceID;
    private String DeviceTitle;
    private String DeviceNo;

    /**
     * The Stste accessors are declared before their field, which Java permits, and they behave
     * like the others.
     */
    public String getStste() {
        return Stste;
    }

    public void setStste(String stste) {
        Stste = stste;
    }

    private String Stste;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getDeviceTitle() {
        return DeviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        DeviceTitle = deviceTitle;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }
}
