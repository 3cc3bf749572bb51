/*
 * Builds toasts whose whole view is one plain TextView, placed at the screen center and moved by
 * caller-given offsets. makeText creates the wrapper and sets its text, duration and offsets, but
 * show must still be called to display it.
 */
package com.dalmevik.splife.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

    /**
     * These equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they can go straight to
     * setDuration.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    Toast toast;
    Context context;
    TextView tvToastText;

    public CustomToast(Context context) {
        this.context = context;
        toast = new Toast(context);
        tvToastText = new TextView(context);
        toast.setView(tvToastText);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setText(CharSequence text) {
        tvToastText.setText(text);
    }

    /**
     * Gravity stays CENTER whatever is passed; recX and recY only move the toast away from the
     * center.
     */
    public void setGravity(int recX, int recY) {
        toast.setGravity(Gravity.CENTER, recX, recY);

    }

    public static CustomToast makeText(Context context, CharSequence text, int duration, int recX, int recY) {
        CustomToast result = new CustomToast(context);
        result.setText(text);
        result.setDuration(duration);
        result.setGravity(recX, recY);
        return result;
    }

    public void show() {
        toast.show();
    }

}
