/*
 * Provides static strings that serve as the AES key and the encryption vector.
 */
package com.dalmevik.splife.common;

/*
*aes加密向量
*/
public class AesEncryptConfig {
    public static String  AesKeyCode = "YOUR_AES_KEY_16B";

    public static String ivcode="0392039203920300"; //加密向量

}
