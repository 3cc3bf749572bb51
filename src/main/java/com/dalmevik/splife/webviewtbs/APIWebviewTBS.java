/*
 * Keeps one shared instance with two jobs: starting the X5 web core once for the app, and
 * preparing the window of each activity that shows X5 pages. initTBS hands only the application
 * context to the SDK, so no activity is held by the callback. initTBSActivity changes just the
 * window of the activity it is given and must be called for each such screen.
 */
package com.dalmevik.splife.webviewtbs;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.dalmevik.splife.common.MethodUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Sets up the X5 (TBS) web view: the core at app start, and the window of each screen that shows
 * X5 pages.
 */
public class APIWebviewTBS {

    /**
     * With the holder idiom, the JVM creates instance once, the first time getAPIWebview reads it,
     * without any locking.
     */
    private static class Holder {
        private static APIWebviewTBS instance = new APIWebviewTBS();
    }

    public static APIWebviewTBS getAPIWebview() {
        return Holder.instance;
    }

    public void initTBS(Context context) {
        // The callback is called by the SDK when initialisation ends; the core-ready step is
        // ignored here.
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // isX5 tells whether the X5 core loaded; false means pages are shown by the system
                // web view.
                MethodUtils.Log("X5内核加载：" + isX5);
            }
        });
    }

    /**
     * Pages with video need a translucent pixel format and hardware acceleration.
     */
    public void initTBSActivity(Activity activity) {
        // Passing the same flag as value and mask sets only that bit and leaves the window's other
        // flags alone.
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
