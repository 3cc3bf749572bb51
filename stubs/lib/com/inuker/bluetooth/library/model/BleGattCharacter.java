/*
 * Stand-in for BluetoothKit's BleGattCharacter: one characteristic of a discovered GATT service.
 */
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {

    private final UUID uuid;

    public BleGattCharacter(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "BleGattCharacter{uuid=" + uuid + "}";
    }
}
