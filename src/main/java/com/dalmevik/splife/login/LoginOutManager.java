/*
 * Stores a logout flag as a string in preferences under "loginout15". init must be called with the
 * Application before SaveData or GetData, which both use the stored context. GetData returns
 * "false" when nothing has been written.
 */
package com.dalmevik.splife.login;

import android.app.Application;
import android.content.Context;

import com.dalmevik.library.utils.PrefsUtil;

/**
 * 登出标记的本地缓存
 */
public class LoginOutManager {

    private Context mContext;

    private static class Holder {
        private static LoginOutManager manager = new LoginOutManager();
    }

    public static LoginOutManager getInstance() {
        return Holder.manager;
    }

    public void init(Application context) {
        mContext = context.getApplicationContext();
    }

    //缓存登出标记
    public void SaveData(String host){
        PrefsUtil.write(mContext, "loginout15", host);
    }
    public String GetData(){
        return PrefsUtil.read(mContext, "loginout15", "false");
    }


}
