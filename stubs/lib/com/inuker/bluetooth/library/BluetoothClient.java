/*
 * Stand-in for BluetoothKit's BluetoothClient: Bluetooth LE through android.bluetooth.
 * It reports the BluetoothAdapter's state, searches with BLE scans (BluetoothLeScanner, or
 * BluetoothAdapter.startLeScan before Android 5), and connects, writes and turns notifications
 * on and off through BluetoothGatt (see BleConnection). Every response and listener is called on
 * the main thread, after the call that asked for it has returned.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleConnection> mConnections = new HashMap<String, BleConnection>();
    private final Map<String, List<BleConnectStatusListener>> mStatusListeners =
            new HashMap<String, List<BleConnectStatusListener>>();
    private final List<BluetoothStateListener> mStateListeners = new ArrayList<BluetoothStateListener>();
    private BroadcastReceiver mStateReceiver;
    private Search mSearch;

    public BluetoothClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    @SuppressWarnings("deprecation")
    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---- Bluetooth on/off ----

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null || mStateListeners.contains(listener)) {
            return;
        }
        mStateListeners.add(listener);
        if (mStateReceiver == null) {
            mStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateListener l : new ArrayList<BluetoothStateListener>(mStateListeners)) {
                            l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mStateReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mStateReceiver, filter);
            }
        }
    }

    // ---- search ----

    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        // Every duration runs as a BLE scan in this stub, unlike BluetoothKit, whose search
        // requests can also ask for classic Bluetooth discovery periods, which it runs with
        // BluetoothAdapter.startDiscovery.
        final Search search = new Search(request.getDurations(), response);
        mSearch = search;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSearch == search) {
                    search.response.onSearchStarted();
                    search.next();
                }
            }
        });
    }

    public void stopSearch() {
        final Search search = mSearch;
        if (search == null) {
            return;
        }
        mSearch = null;
        search.stopScan();
        mHandler.removeCallbacks(search.scanEnd);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                search.response.onSearchCanceled();
            }
        });
    }

    /** One search: its scans run one after another; results are reported while it is current. */
    private final class Search {

        final LinkedList<Integer> durations;
        final SearchResponse response;
        private Object callback;

        final Runnable scanEnd = new Runnable() {
            @Override
            public void run() {
                stopScan();
                next();
            }
        };

        Search(List<Integer> durations, SearchResponse response) {
            this.durations = new LinkedList<Integer>(durations);
            this.response = response;
        }

        void next() {
            if (mSearch != this) {
                return;
            }
            if (durations.isEmpty()) {
                mSearch = null;
                response.onSearchStopped();
                return;
            }
            int duration = durations.removeFirst();
            if (!startScan()) {
                mSearch = null;
                response.onSearchCanceled();
                return;
            }
            mHandler.postDelayed(scanEnd, duration);
        }

        void found(final BluetoothDevice device, final int rssi, final String advertisedName) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSearch == Search.this) {
                        response.onDeviceFounded(new SearchResult(device, rssi, nameOf(device, advertisedName)));
                    }
                }
            });
        }

        @SuppressWarnings("deprecation")
        private boolean startScan() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                return false;
            }
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                    if (scanner == null) {
                        return false;
                    }
                    ScanCallback scanCallback = newScanCallback();
                    ScanSettings settings = new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                    scanner.startScan(new ArrayList<ScanFilter>(), settings, scanCallback);
                    callback = scanCallback;
                    return true;
                }
                BluetoothAdapter.LeScanCallback leCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                        found(device, rssi, null);
                    }
                };
                if (adapter.startLeScan(leCallback)) {
                    callback = leCallback;
                    return true;
                }
                return false;
            } catch (SecurityException e) {
                return false;
            }
        }

        private ScanCallback newScanCallback() {
            return new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    found(result.getDevice(), result.getRssi(),
                            result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult result : results) {
                        onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }
            };
        }

        @SuppressWarnings("deprecation")
        void stopScan() {
            Object scanCallback = callback;
            callback = null;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (scanCallback == null || adapter == null) {
                return;
            }
            try {
                if (scanCallback instanceof BluetoothAdapter.LeScanCallback) {
                    adapter.stopLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
                } else if (adapter.getBluetoothLeScanner() != null) {
                    adapter.getBluetoothLeScanner().stopScan((ScanCallback) scanCallback);
                }
            } catch (SecurityException e) {
                // The scan ends with the permission anyway.
            } catch (IllegalStateException e) {
                // Bluetooth was turned off, which ends the scan.
            }
        }
    }

    private static String nameOf(BluetoothDevice device, String advertisedName) {
        if (advertisedName != null && advertisedName.length() > 0) {
            return advertisedName;
        }
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    // ---- connections ----

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
        if (listeners == null) {
            listeners = new ArrayList<BleConnectStatusListener>();
            mStatusListeners.put(mac, listeners);
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Tells the listeners registered for mac when the message runs, not when it is posted. */
    void reportStatus(final String mac, final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
                if (listeners == null) {
                    return;
                }
                for (BleConnectStatusListener l : new ArrayList<BleConnectStatusListener>(listeners)) {
                    l.onConnectStatusChanged(mac, status);
                }
            }
        });
    }

    public void connect(final String mac, final BleConnectOptions options, final BleConnectResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                connection(mac).connect(options, response);
            }
        });
    }

    public void disconnect(final String mac) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                connection(mac).disconnect();
            }
        });
    }

    public void write(final String mac, final UUID service, final UUID character, final byte[] value,
            final BleWriteResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                connection(mac).write(service, character, value, response);
            }
        });
    }

    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                connection(mac).notify(service, character, response);
            }
        });
    }

    public void unnotify(final String mac, final UUID service, final UUID character,
            final BleUnnotifyResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                connection(mac).unnotify(service, character, response);
            }
        });
    }

    private BleConnection connection(String mac) {
        BleConnection connection = mConnections.get(mac);
        if (connection == null) {
            connection = new BleConnection(mContext, this, mac);
            mConnections.put(mac, connection);
        }
        return connection;
    }
}
