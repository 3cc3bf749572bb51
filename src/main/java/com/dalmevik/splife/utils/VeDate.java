/*
 * Converts date text from one SimpleDateFormat pattern to another, using the Chinese locale for
 * both parsing and formatting.
 */
package com.dalmevik.splife.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text conversion.
 */
public class VeDate {

    /**
     * Rewrites a date from one pattern into another; text that does not fit the first pattern
     * comes back as it is.
     */
    public static String FormatStr(String date, String fromPattern, String toPattern) {
        try {
            // Fresh formatters are built on each call because SimpleDateFormat is not thread-safe.
            // parse reads from the start of the text and ignores trailing characters, so only a
            // mismatch at the start returns the input.
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
