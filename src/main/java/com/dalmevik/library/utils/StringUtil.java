/*
 * Checks form text against precompiled patterns: null or empty text, an 11-digit mobile number
 * starting with 1 then a digit from 3 to 9, and a 15- or 18-character ID number.
 */
package com.dalmevik.library.utils;

import java.util.regex.Pattern;

/**
 * Text checks for the forms: empty text, mainland mobile numbers and ID card numbers.
 */
public class StringUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean checkMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * An 18-digit number must also carry the right check digit.
     */
    public static boolean IsIDcard(String idCard) {
        // Once the pattern matches, the first 17 characters are digits, so charAt(i) - '0' below
        // always gives 0 to 9.
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        if (idCard.length() == 15) {
            return true;
        }
        // Each of the first 17 digits is multiplied by its weight. The sum mod 11 indexes checks:
        // a remainder of 0 needs a final 1, and a remainder of 2 needs X or x.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == checks.charAt(sum % 11);
    }
}
