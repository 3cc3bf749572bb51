/*
 * Stand-in for the Baidu location SDK's BDLocation: one location result as a listener reads it.
 * The coordinates are the platform's (WGS-84), not converted to the coordinate type asked for in
 * LocationClientOption.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private double mLatitude;
    private double mLongitude;
    private String mAddrStr;

    /** No fix could be asked for: no provider is on, or the location permission is missing. */
    BDLocation() {
    }

    BDLocation(Location location, String addrStr) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAddrStr = addrStr;
    }

    /**
     * A failed fix reads 0.0 here; unlike the SDK's BDLocation, this stub has no getLocType to
     * mark the failure.
     */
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
}
