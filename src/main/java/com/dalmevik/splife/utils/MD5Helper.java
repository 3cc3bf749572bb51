/*
 * md5s turns text into a lower-case hex MD5 digest and can cut it to its middle 16 characters;
 * getString turns null into an empty string. Both methods are static and keep no state.
 */
package com.dalmevik.splife.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5s hashes a password before it is sent; getString prepares a text field for a request.
 */
public class MD5Helper {

    /**
     * The MD5 of the text in lower-case hex: 32 characters, or the middle 16 when length is 16.
     */
    public static String md5s(String plainText, int length) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes gives the same digest on every device, whatever its default
            // charset is; a null plainText throws NullPointerException here.
            byte[] digest = md.digest(plainText.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte from sign-extending, so each byte gives
                // exactly two digits; for example, byte -1 gives ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            // Characters 8 to 23 are digest bytes 4 to 11. Any length other than 16, such as 32 or
            // 0, returns all 32 characters.
            return length == 16 ? hex.substring(8, 24) : hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so these exceptions are wrapped as
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A missing text goes out as an empty field.
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }
}
