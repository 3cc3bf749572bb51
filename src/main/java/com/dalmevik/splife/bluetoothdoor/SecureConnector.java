/*
 * Runs a two-step exchange with a BLE device. Step one writes a fixed int value, turned into
 * bytes, to characteristic 0x10 of service 0xfe95, and only a result code of 0 moves on to step
 * two. Step two subscribes to notifications on characteristic 0x01 of the same service. The device
 * is kept in a static field between the steps, so processStep2 needs processStep1 to have run
 * first, and a later processStep1 call replaces that device.
 */
package com.dalmevik.splife.bluetoothdoor;

import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.inuker.bluetooth.library.utils.UUIDUtils;

import java.util.UUID;

/**
 * 处理蓝牙连接安全协议
 */

public class SecureConnector {

    private static BluetoothDevice mDevice;


    public static void processStep1(BluetoothDevice device) {
        mDevice = device;
        ClientManager.getClient().write(device.getAddress(), UUIDUtils.makeUUID(0xfe95), UUIDUtils.makeUUID(0x10),
                ByteUtils.fromInt(0xde85ca90), new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        // 0 表示写入成功
                        if (code == 0) {
                            processStep2();
                        }
                    }
                });

    }

    public static void processStep2() {
        ClientManager.getClient().notify(mDevice.getAddress(), UUIDUtils.makeUUID(0xfe95), UUIDUtils.makeUUID(0x01),
                new BleNotifyResponse() {
                    @Override
                    public void onResponse(int code) {
                    }

                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {

                    }
                });
    }

}
