/*
 * Stand-in for small-video-record2's Log class: the app uses only its logging helpers, which
 * hand on to android.util.Log under one fixed tag.
 */
package com.mabeijianxi.smallvideorecord2;

public final class Log {

    private static final String TAG = "SmallVideoRecord";

    private Log() {
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }
}
