/*
 * Serializes any object with a new default Gson on each call, so field names become the JSON keys.
 */
package com.dalmevik.splife.common;

import com.google.gson.Gson;

/**
 * Turns an object into its JSON text.
 */
public class GsonUtil {

    public static String GsonString(Object object) {
        return new Gson().toJson(object);
    }
}
