/*
 * Stores and reads string settings in one private SharedPreferences file. Every call looks the
 * file up again through the Context it is given.
 */
package com.dalmevik.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes text settings in the app's one SharedPreferences file.
 */
public class PrefsUtil {
    private static final String PREFS_NAME = "splife_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String key, String value) {
        // apply() writes to disk in the background, but the new value is already in memory, so a
        // read right after sees it.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String read(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
