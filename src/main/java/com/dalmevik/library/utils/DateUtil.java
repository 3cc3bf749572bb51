/*
 * Formats epoch milliseconds as text in the Chinese locale, using a SimpleDateFormat pattern the
 * caller passes in.
 */
package com.dalmevik.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

    public static String msToString(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}
