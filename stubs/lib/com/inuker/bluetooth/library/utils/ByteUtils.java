/*
 * Stand-in for BluetoothKit's ByteUtils: turns hex strings and ints into the bytes written to a
 * device.
 */
package com.inuker.bluetooth.library.utils;

public final class ByteUtils {

    private ByteUtils() {
    }

    /** "063838D6" becomes {0x06, 0x38, 0x38, 0xD6}; an odd-length string gets a leading 0. */
    public static byte[] stringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String digits = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The four bytes of n, least significant first. */
    public static byte[] fromInt(int n) {
        return new byte[] {(byte) n, (byte) (n >>> 8), (byte) (n >>> 16), (byte) (n >>> 24)};
    }
}
