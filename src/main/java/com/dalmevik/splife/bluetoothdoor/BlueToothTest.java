/*
 * Test screen that scans for Bluetooth LE devices when it is created and reports in one TextView
 * whether any were found. Results collect in mDevices through the SearchResponse callbacks: the
 * list is cleared when a search starts, filled as devices arrive, and read when the search stops
 * or is canceled. onCreate builds mDevices before starting the search because every callback uses
 * the list. Pausing the screen stops any running search.
 */
package com.dalmevik.splife.bluetoothdoor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayList;
import java.util.List;

public class BlueToothTest extends Activity {

    private List<SearchResult> mDevices;//蓝牙设备集合
    private final SearchResponse mSearchResponse = new SearchResponse() {

        @Override
        public void onSearchStarted() {
            MethodUtils.Log("MainActivity.onSearchStarted");
            mDevices.clear();

        }

        @Override
        public void onDeviceFounded(SearchResult device) {

            // Duplicates are skipped by SearchResult equality, and a device whose name is the
            // literal text "NULL" is never added.
            if (!mDevices.contains(device)) {
                MethodUtils.Log("找到设备：" + device.getName());

                if (!device.getName().equals("NULL")) {

                    mDevices.add(device);
                    MethodUtils.Log("找到蓝牙设备：" + mDevices.size());

                }

            }
            // The label switches to the door-opening text as soon as one device is in the list,
            // without waiting for the scan to finish.
            if (mDevices.size() > 0) {
                tv_keycount.setText(getResources().getString(R.string.Blue_DoorOpening));
            }
        }

        @Override
        public void onSearchStopped() {
            MethodUtils.Log("MainActivity.onSearchStopped");
            // A normal stop with no devices only logs and leaves the label as it was, while the
            // cancel path below shows the no-keys text.
            if (mDevices.size() > 0) {
                tv_keycount.setText(getResources().getString(R.string.Blue_DoorOpening));
                MethodUtils.Log("设备搜索完成，设备数：" + mDevices.size());
            } else {
                MethodUtils.Log("设备搜索完成，附近没有搜索到钥匙");

            }
        }

        @Override
        public void onSearchCanceled() {
            MethodUtils.Log("MainActivity.onSearchCanceled");
            if (mDevices.size() > 0) {
                tv_keycount.setText(getResources().getString(R.string.Blue_DoorOpening));
                MethodUtils.Log("设备搜索终止，设备数：" + mDevices.size());
            } else {
                tv_keycount.setText(getResources().getString(R.string.Blue_NoKeys));
                MethodUtils.Log("设备搜索终止");

            }

        }

    };

    private TextView tv_keycount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluttoothtest);
        tv_keycount = (TextView)findViewById(R.id.tv_keycount);
        mDevices = new ArrayList<>();
        SearchDevice();
        ClientManager.getClient().registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                BluetoothLog.v(String.format("onBluetoothStateChanged %b", openOrClosed));
            }
        });
    }

    private void SearchDevice() {

        // Together these passes scan for about 12 seconds: two 5-second passes, then one of 2
        // seconds.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 2)      // 先扫BLE设备2次，每次5s
                .searchBluetoothLeDevice(2000)      // 再扫BLE设备2s
                .build();

        ClientManager.getClient().search(request, mSearchResponse);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The search is started only in onCreate, so coming back to this screen after a pause does
        // not start a new scan.
        ClientManager.getClient().stopSearch();
    }
}
