/*
 * Makes one activity's window draw its content under a status bar filled with black at a chosen
 * transparency.
 */
package com.dalmevik.splife.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the screen out under a see-through status bar.
 */
public class SystemBarHelper {

    /**
     * alpha is the bar's opacity, from 0 (see-through) to 1 (black).
     */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must paint the bar background itself for setStatusBarColor below to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The opacity is scaled to 0–255 and truncated; for example, alpha 0.5 gives (int) 127.5 =
        // 127. Values outside 0 to 1 are not clamped here.
        window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        // Content is laid out behind the status bar; LAYOUT_STABLE keeps the insets the same while
        // bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
