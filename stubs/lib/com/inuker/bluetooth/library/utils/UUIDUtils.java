/*
 * Stand-in for BluetoothKit's UUIDUtils: expands a 16-bit Bluetooth UUID into the Bluetooth base
 * UUID 0000xxxx-0000-1000-8000-00805f9b34fb.
 */
package com.inuker.bluetooth.library.utils;

import java.util.UUID;

public final class UUIDUtils {

    private UUIDUtils() {
    }

    public static UUID makeUUID(int value) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", value & 0xFFFF));
    }
}
