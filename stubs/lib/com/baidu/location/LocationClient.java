/*
 * Stand-in for the Baidu location SDK's LocationClient: it asks the platform's LocationManager
 * for fixes from the GPS and network providers (the last known fix first, then updates every
 * scan span) and hands each one to the registered listeners as a BDLocation on the main thread.
 * When the option asks for an address, android.location.Geocoder supplies it.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context mContext;
    /** Looks up addresses; one per client, so a Robolectric test can feed it through its shadow. */
    private final Geocoder mGeocoder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mPlatformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        mGeocoder = new Geocoder(mContext, Locale.getDefault());
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean requested = false;
        Location last = null;
        if (manager != null) {
            long interval = Math.max(mOption.scanSpan, 1000);
            for (String provider : PROVIDERS) {
                try {
                    if (!manager.isProviderEnabled(provider)) {
                        continue;
                    }
                    Location known = manager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                    manager.requestLocationUpdates(provider, interval, 0f, mPlatformListener, Looper.getMainLooper());
                    requested = true;
                } catch (SecurityException e) {
                    // No location permission: reported below as a failed fix.
                } catch (IllegalArgumentException e) {
                    // The device has no such provider.
                }
            }
        }
        final Location first = last;
        final boolean failed = !requested && last == null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    // A failed start gives listeners a BDLocation with zero coordinates and no
                    // address; the SDK marks such a failure through the location's type code
                    // instead.
                    deliver(new BDLocation());
                } else if (first != null) {
                    deliver(first);
                }
            }
        });
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(mPlatformListener);
        }
    }

    private void deliver(Location location) {
        if (!mStarted) {
            return;
        }
        deliver(new BDLocation(location, mOption.isNeedAddress ? addressOf(location) : null));
        // A scan span under one second means a single fix.
        if (mStarted && mOption.scanSpan < 1000) {
            stop();
        }
    }

    private void deliver(BDLocation location) {
        if (!mStarted) {
            return;
        }
        for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    @SuppressWarnings("deprecation")
    private String addressOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address address = found.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(address.getAddressLine(i));
            }
            return text.length() > 0 ? text.toString() : null;
        } catch (IOException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
