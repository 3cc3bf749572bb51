/*
 * Three text fields with plain accessors. MyLocationListener fills them from each fix.
 */
package com.dalmevik.splife.model;

/**
 * A location fix: longitude and latitude as decimal text, and the address there.
 */
public class DataModel {
    /**
     * Kept as text, not as double, so any arithmetic on the coordinates must parse them first.
     */
    private String Longitude;
    private String Latitude;
    private String CurrAddress;

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getCurrAddress() {
        return CurrAddress;
    }

    public void setCurrAddress(String currAddress) {
        CurrAddress = currAddress;
    }
}
