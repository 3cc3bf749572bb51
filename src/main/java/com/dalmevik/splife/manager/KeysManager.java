/*
 * Keeps a single keys model per process, saved as Gson JSON in preferences under the SP_NAME key.
 * init must run first: it stores the application context and parses any saved JSON into memory.
 * Save and ClearData throw if init has not run. Save writes the model and its JSON, ClearData
 * writes an empty string, and GetKeyModel reads and parses the stored text again on each call.
 */
package com.dalmevik.splife.manager;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.dalmevik.library.utils.PrefsUtil;
import com.dalmevik.splife.model.MyKeysModel;

public class KeysManager {
    private MyKeysModel keymodel;
    private Context mcontext;
    public static final String SP_NAME = "KeysSotre";

    public static KeysManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        /**
         * Built when Holder is first loaded, which happens on the first getInstance call; JVM
         * class initialization makes this run once.
         */
        private static KeysManager instance = new KeysManager();
    }

    /**
     * 初始化
     */
    public void init(Application app) {
        mcontext = app.getApplicationContext();
        String model = PrefsUtil.read(mcontext, SP_NAME,"");
        if (model != null && model != "") {
            keymodel = KeysManager.fromJson(model);
        }
    }

    private void checkInit() {
        if (mcontext == null)
            throw new ExceptionInInitializerError("DoorKeysLocalStore is not initialized!");
    }

    /**
     * 存储钥匙信息
     */
    public void Save(MyKeysModel keys) {
        checkInit();
        keymodel = keys;
        String keysStr = toJson(keys);
        PrefsUtil.write(mcontext, SP_NAME, keysStr);
    }


    /**
     * 获取钥匙信息
     */
    public MyKeysModel GetKeyModel() {
        // Reads from preferences rather than returning the in-memory model, so the result matches
        // the last write.
        String model = PrefsUtil.read(mcontext, SP_NAME,"");
        if (model != "") {
            return KeysManager.fromJson(model);
        } else {
            return null;
        }
    }

    public void ClearData() {
        checkInit();
        keymodel = null;
        PrefsUtil.write(mcontext, SP_NAME,"");
    }

    private static MyKeysModel fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, MyKeysModel.class);
    }

    private static String toJson(MyKeysModel keys) {
        Gson gson = new Gson();
        String str = gson.toJson(keys);
        return str;
    }
}
