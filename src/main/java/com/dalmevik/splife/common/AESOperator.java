/*
 * Encrypts a text in one static call and keeps no state between calls. The key, the IV and the
 * plain text are each turned into UTF-8 bytes, and the cipher output comes back as Base64 on a
 * single line.
 */
package com.dalmevik.splife.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request bodies for the points and door-pass calls: AES in CBC mode with PKCS5 padding,
 * the result in Base64.
 */
public class AESOperator {

    public static String Encrypt(String plainText, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The UTF-8 bytes of key must form an AES key length (16, 24 or 32) and those of iv must
        // be exactly 16, or init throws, and Encrypt passes that on to the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
