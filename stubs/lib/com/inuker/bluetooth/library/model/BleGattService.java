/*
 * Stand-in for BluetoothKit's BleGattService: one discovered GATT service and its
 * characteristics, copied from android.bluetooth.BluetoothGattService.
 */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattService {

    private final UUID uuid;
    private final List<BleGattCharacter> characters = new ArrayList<BleGattCharacter>();

    public BleGattService(BluetoothGattService service) {
        uuid = service.getUuid();
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            // Only each characteristic's UUID is copied here; BluetoothKit's BleGattCharacter also
            // carries the characteristic's properties and permissions, and the stub drops them.
            characters.add(new BleGattCharacter(characteristic.getUuid()));
        }
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Service: ").append(uuid);
        for (BleGattCharacter character : characters) {
            text.append("\n  Character: ").append(character.getUuid());
        }
        return text.toString();
    }
}
