/*
 * Wraps one ProgressDialog that is created on the first showHorizontal and reused for later shows.
 * setProgress and dismissDialog do nothing until the dialog exists.
 */
package com.dalmevik.splife.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The download progress dialog: a horizontal bar from 0 to 100.
 */
public class UpdateDialog {
    private final Activity activity;
    private ProgressDialog dialog;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public void showHorizontal() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("正在下载...");
            dialog.setMax(100);
            // Because the dialog cannot be cancelled, Back and outside taps leave it open, and
            // only dismissDialog closes it.
            dialog.setCancelable(false);
        }
        // A finishing activity's window is going away, so nothing is shown then, but the dialog is
        // still kept for later calls.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void setProgress(int percent) {
        if (dialog != null) {
            // percent is applied as given against the maximum of 100.
            dialog.setProgress(percent);
        }
    }

    public void dismissDialog() {
        // Checking isShowing makes a second dismiss, or a dismiss before any show, a no-op.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
