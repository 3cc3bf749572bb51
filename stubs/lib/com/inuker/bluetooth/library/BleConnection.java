/*
 * Part of the stand-in for BluetoothKit's BluetoothClient: the GATT connection to one device.
 * It connects through BluetoothDevice.connectGatt, discovers services (retrying and timing out as
 * BleConnectOptions says), then runs write/notify/unnotify requests one at a time, because a
 * BluetoothGatt takes only one operation at once. Every GATT callback is moved to the main
 * thread, so the responses are called there.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.inuker.bluetooth.library.Constants.REQUEST_FAILED;
import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

final class BleConnection extends BluetoothGattCallback {

    /** Client Characteristic Configuration descriptor, which turns notifications on and off. */
    private static final UUID CCCD = UUIDUtils.makeUUID(0x2902);

    private static final int WRITE = 0;
    private static final int NOTIFY = 1;
    private static final int UNNOTIFY = 2;

    /** What start() returns for a request that now waits for its GATT callback. */
    private static final int STARTED = 1;

    /** One queued GATT request and the response waiting for it. */
    private static final class Op {
        final int kind;
        final UUID service;
        final UUID character;
        final byte[] value;
        final Object response;

        Op(int kind, UUID service, UUID character, byte[] value, Object response) {
            this.kind = kind;
            this.service = service;
            this.character = character;
            this.value = value;
            this.response = response;
        }
    }

    private final Context mContext;
    private final BluetoothClient mClient;
    private final String mMac;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BluetoothGatt mGatt;
    private BleConnectOptions mOptions;
    private int mAttempt;
    /** Set once services are discovered; the connection is usable only then. */
    private BleGattProfile mProfile;
    private final List<BleConnectResponse> mConnectResponses = new ArrayList<BleConnectResponse>();
    private final Map<String, BleNotifyResponse> mNotifyResponses = new HashMap<String, BleNotifyResponse>();
    private final LinkedList<Op> mOps = new LinkedList<Op>();
    private Op mCurrentOp;

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            attemptFailed();
        }
    };

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    BleConnection(Context context, BluetoothClient client, String mac) {
        mContext = context;
        mClient = client;
        mMac = mac;
    }

    // ---- called by BluetoothClient on the main thread ----

    void connect(BleConnectOptions options, final BleConnectResponse response) {
        if (mProfile != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        response.onResponse(mProfile != null ? REQUEST_SUCCESS : REQUEST_FAILED, mProfile);
                    }
                }
            });
            return;
        }
        if (response != null) {
            mConnectResponses.add(response);
        }
        if (mGatt == null) {
            mOptions = options != null ? options : new BleConnectOptions.Builder().build();
            mAttempt = 0;
            startAttempt();
        }
    }

    void disconnect() {
        boolean wasConnected = mProfile != null;
        close();
        finishConnect(REQUEST_FAILED);
        if (wasConnected) {
            mClient.reportStatus(mMac, STATUS_DISCONNECTED);
        }
    }

    void write(UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(new Op(WRITE, service, character, value, response));
    }

    void notify(UUID service, UUID character, BleNotifyResponse response) {
        enqueue(new Op(NOTIFY, service, character, null, response));
    }

    void unnotify(UUID service, UUID character, BleUnnotifyResponse response) {
        enqueue(new Op(UNNOTIFY, service, character, null, response));
    }

    // ---- connecting ----

    private void startAttempt() {
        BluetoothDevice device = BluetoothUtils.getRemoteDevice(mMac);
        try {
            if (device != null) {
                mGatt = Build.VERSION.SDK_INT >= 23
                        ? device.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE)
                        : device.connectGatt(mContext, false, this);
            }
        } catch (SecurityException e) {
            mGatt = null;
        }
        if (mGatt == null) {
            finishConnect(REQUEST_FAILED);
            return;
        }
        mHandler.postDelayed(mTimeout, mOptions.getConnectTimeout());
    }

    private void attemptFailed() {
        boolean wasConnected = mProfile != null;
        close();
        if (wasConnected) {
            mClient.reportStatus(mMac, STATUS_DISCONNECTED);
        }
        if (mConnectResponses.isEmpty()) {
            return;
        }
        if (mAttempt < mOptions.getConnectRetry()) {
            mAttempt++;
            startAttempt();
        } else {
            finishConnect(REQUEST_FAILED);
        }
    }

    private void finishConnect(int code) {
        mHandler.removeCallbacks(mTimeout);
        List<BleConnectResponse> responses = new ArrayList<BleConnectResponse>(mConnectResponses);
        mConnectResponses.clear();
        for (BleConnectResponse response : responses) {
            response.onResponse(code, code == REQUEST_SUCCESS ? mProfile : null);
        }
    }

    /** Drops the GATT link; any queued request fails. */
    private void close() {
        mHandler.removeCallbacks(mTimeout);
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        mProfile = null;
        mNotifyResponses.clear();
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (SecurityException e) {
                // Nothing more can be done without the permission.
            }
        }
        failOps();
    }

    private void onConnectionState(BluetoothGatt gatt, int status, int newState) {
        if (gatt != mGatt) {
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            if (mProfile != null) {
                return;
            }
            mHandler.removeCallbacks(mTimeout);
            boolean started;
            try {
                started = gatt.discoverServices();
            } catch (SecurityException e) {
                started = false;
            }
            if (started) {
                mHandler.postDelayed(mTimeout, mOptions.getServiceDiscoverTimeout());
            } else {
                attemptFailed();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED
                || status != BluetoothGatt.GATT_SUCCESS) {
            attemptFailed();
        }
    }

    private void onServicesFound(BluetoothGatt gatt, int status) {
        if (gatt != mGatt || mProfile != null) {
            return;
        }
        mHandler.removeCallbacks(mTimeout);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            attemptFailed();
            return;
        }
        mProfile = new BleGattProfile(gatt.getServices());
        mClient.reportStatus(mMac, STATUS_CONNECTED);
        finishConnect(REQUEST_SUCCESS);
        next();
    }

    // ---- requests ----

    private void enqueue(Op op) {
        mOps.add(op);
        mHandler.post(mNext);
    }

    private void next() {
        while (mCurrentOp == null && !mOps.isEmpty()) {
            Op op = mOps.removeFirst();
            int started = mProfile != null && mGatt != null ? start(op) : REQUEST_FAILED;
            if (started == REQUEST_FAILED && op.kind == NOTIFY) {
                mNotifyResponses.remove(key(op.service, op.character));
            }
            if (started == STARTED) {
                // The op stays current until its GATT callback arrives, and no timer is set for
                // it. A callback that never comes holds back every later request, whereas the
                // library's requests end with a timeout code.
                mCurrentOp = op;
            } else {
                respond(op, started);
            }
        }
    }

    /** Starts op on the GATT; returns STARTED, or the code to answer at once. */
    @SuppressWarnings("deprecation")
    private int start(Op op) {
        BluetoothGattService service = mGatt.getService(op.service);
        BluetoothGattCharacteristic characteristic = service != null ? service.getCharacteristic(op.character) : null;
        if (characteristic == null) {
            return REQUEST_FAILED;
        }
        try {
            if (op.kind == WRITE) {
                characteristic.setValue(op.value);
                return mGatt.writeCharacteristic(characteristic) ? STARTED : REQUEST_FAILED;
            }
            boolean enable = op.kind == NOTIFY;
            if (enable) {
                mNotifyResponses.put(key(op.service, op.character), (BleNotifyResponse) op.response);
            } else {
                mNotifyResponses.remove(key(op.service, op.character));
            }
            if (!mGatt.setCharacteristicNotification(characteristic, enable)) {
                return REQUEST_FAILED;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
            if (descriptor == null) {
                return REQUEST_SUCCESS;
            }
            boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
            descriptor.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return mGatt.writeDescriptor(descriptor) ? STARTED : REQUEST_FAILED;
        } catch (SecurityException e) {
            return REQUEST_FAILED;
        }
    }

    private void finishOp(int kind, int status) {
        Op op = mCurrentOp;
        if (op == null || (kind == WRITE) != (op.kind == WRITE)) {
            return;
        }
        mCurrentOp = null;
        int code = status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED;
        if (code != REQUEST_SUCCESS && op.kind == NOTIFY) {
            mNotifyResponses.remove(key(op.service, op.character));
        }
        respond(op, code);
        next();
    }

    private void failOps() {
        List<Op> failed = new ArrayList<Op>();
        if (mCurrentOp != null) {
            failed.add(mCurrentOp);
            mCurrentOp = null;
        }
        failed.addAll(mOps);
        mOps.clear();
        for (Op op : failed) {
            respond(op, REQUEST_FAILED);
        }
    }

    private static void respond(Op op, int code) {
        if (op.response == null) {
            return;
        }
        switch (op.kind) {
            case WRITE:
                ((BleWriteResponse) op.response).onResponse(code);
                break;
            case NOTIFY:
                ((BleNotifyResponse) op.response).onResponse(code);
                break;
            default:
                ((BleUnnotifyResponse) op.response).onResponse(code);
                break;
        }
    }

    private void onValue(UUID service, UUID character, byte[] value) {
        BleNotifyResponse response = mNotifyResponses.get(key(service, character));
        if (response != null) {
            response.onNotify(service, character, value);
        }
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    // ---- BluetoothGattCallback, on a binder thread: each is moved to the main thread ----

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onConnectionState(gatt, status, newState);
            }
        });
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onServicesFound(gatt, status);
            }
        });
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
            final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == mGatt) {
                    finishOp(WRITE, status);
                }
            }
        });
    }

    @Override
    public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == mGatt) {
                    finishOp(NOTIFY, status);
                }
            }
        });
    }

    /** Before Android 13 the changed value is read from the characteristic. */
    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        changed(gatt, characteristic, value != null ? value.clone() : new byte[0]);
    }

    /** From Android 13 the value comes with the call. */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        changed(gatt, characteristic, value);
    }

    private void changed(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final byte[] value) {
        final UUID service = characteristic.getService() != null ? characteristic.getService().getUuid() : null;
        final UUID character = characteristic.getUuid();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == mGatt) {
                    onValue(service, character, value);
                }
            }
        });
    }
}
