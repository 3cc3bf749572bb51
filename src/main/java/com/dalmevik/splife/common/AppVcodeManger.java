/*
 * AppVCode returns an empty string on every call.
 */
package com.dalmevik.splife.common;

public class AppVcodeManger {

    public static String AppVCode() {
        return "";

    }

}
