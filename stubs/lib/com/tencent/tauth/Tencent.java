/*
 * Stand-in for the QQ open SDK's Tencent class: a share to QQ first asks the PackageManager
 * whether QQ is installed. When it is not, the listener gets onError, as the SDK answers on a
 * phone without QQ. When it is, the share is handed to QQ as a plain-text ACTION_SEND and the
 * listener gets onComplete once QQ has been started.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

import org.json.JSONObject;

public class Tencent {

    /** Package name of the QQ app. */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** Error code reported when QQ is not installed or cannot be started. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String mAppId;
    private final Context mContext;

    private Tencent(String appId, Context context) {
        mAppId = appId;
        mContext = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        Context app = context.getApplicationContext();
        return new Tencent(appId, app != null ? app : context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                        QQ_PACKAGE + " was not found on this device"));
            }
            return;
        }
        StringBuilder text = new StringBuilder();
        append(text, params.getString(QQShare.SHARE_TO_QQ_TITLE));
        append(text, params.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        append(text, params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .putExtra("appId", mAppId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ cannot be started", e.getMessage()));
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(new JSONObject());
        }
    }

    private boolean isQQInstalled(Activity activity) {
        Context context = activity != null ? activity : mContext;
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void append(StringBuilder text, String part) {
        if (part == null || part.length() == 0) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(part);
    }
}
