/*
 * Stand-in for the Baidu location SDK's BDLocation: one location result as a listener reads it.
 * The coordinates are the platform's (WGS-84), not converted to the coordinate type asked for in
 * LocationClientOption.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {

    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be asked for: no provider is on, or the location permission is missing. */
    public static final int TypeCriteriaException = 62;
    /** A fix from the network provider (or any provider other than GPS). */
    public static final int TypeNetWorkLocation = 161;

    private double mLatitude;
    private double mLongitude;
    private String mAddrStr;
    private int mLocType;

    BDLocation(int locType) {
        mLocType = locType;
    }

    BDLocation(Location location, String addrStr) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAddrStr = addrStr;
        mLocType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** The address found for the fix, or null when none was asked for or found. */
    public String getAddrStr() {
        return mAddrStr;
    }

    public int getLocType() {
        return mLocType;
    }
}
