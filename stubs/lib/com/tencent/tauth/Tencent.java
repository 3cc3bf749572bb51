/*
 * Stand-in for the QQ open SDK's Tencent class: a share to QQ answers as the SDK does on a phone
 * without QQ, with the listener's onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * In this stub QQ never opens: activity and params are ignored and a non-null listener always
     * gets onError, unlike the QQ SDK, which starts the share.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError());
        }
    }
}
