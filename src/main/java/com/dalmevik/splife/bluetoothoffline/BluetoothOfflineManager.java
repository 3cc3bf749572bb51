/*
 * Keeps one app-wide instance that saves and reads an offline key string through PrefsUtil under
 * the name "OffLineKeys". init must run before SaveKeys or GetKeys, because both use the context
 * it stores.
 */
package com.dalmevik.splife.bluetoothoffline;

import android.app.Application;
import android.content.Context;

import com.dalmevik.library.utils.PrefsUtil;

public class BluetoothOfflineManager {

    private Context mContext;

    private static class Holder {
        /**
         * Created once, when the first getInstance call loads this holder class.
         */
        private static BluetoothOfflineManager hostManager = new BluetoothOfflineManager();
    }

    public static BluetoothOfflineManager getInstance() {
        return Holder.hostManager;
    }

    public void init(Application application) {
        mContext = application.getApplicationContext();
    }

    public void SaveKeys(String keys) {
        PrefsUtil.write(mContext, "OffLineKeys", keys);
    }

    public String GetKeys() {
        // An empty string is passed as the fallback value.
        return PrefsUtil.read(mContext, "OffLineKeys", "");
    }
}
