/*
 * Static helpers with no instance state apart from the one loading dialog, which LoadingDialog and
 * loadingDialogDismiss share. Each new dialog first dismisses the old one, so at most one is on
 * screen at a time. The other helpers read a system service or the resources of the given Context
 * and return at once. None of them caches anything.
 */
package com.dalmevik.splife.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers the screens share: logging, the shared loading dialog, the network and GPS checks,
 * dates from the server, the bottom toast and the window size.
 */
public class MethodUtils {
    private static final String TAG = "Dalmevik";
    /**
     * Held statically, so the dialog and the Context it was built with stay referenced until
     * loadingDialogDismiss clears the field.
     */
    private static ProgressDialog loadingDialog;

    public static void Log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Shows the one loading dialog, replacing any that is still showing.
     */
    public static void LoadingDialog(Context context, String msg) {
        // Dismissing first means a second call never leaves the earlier dialog showing with no
        // reference left to close it.
        loadingDialogDismiss();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        // Back press cannot close it, so only loadingDialogDismiss removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void loadingDialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a repeated dismiss call does nothing.
        loadingDialog = null;
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean GpsisOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS provider or the network provider is enabled. A
        // missing service counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Formats a server time such as "2019-05-01T08:30:00": type 1 gives the date and time
     * ("yyyy-MM-dd HH:mm:ss"), any other type the date alone. Text that is not such a time comes
     * back as it is.
     */
    public static String FormatDateTime(String time, int type) {
        // Null gives an empty string rather than an exception.
        if (time == null) {
            return "";
        }
        String pattern = type == 1 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            // Input is always parsed with the full pattern after "T" becomes a space.
            // "2019-05-01T08:30:00" becomes "2019-05-01 08:30:00", and type 0 then yields
            // "2019-05-01". A date-only input such as "2019-05-01" fails to parse and comes back
            // unchanged. parse(String) ignores trailing text such as fractional seconds.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(in.parse(time.replace("T", " ")));
        } catch (ParseException e) {
            return time;
        }
    }

    public static void MyToastBottom(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The y offset is in pixels, so the toast sits 100 px above the bottom edge whatever the
        // screen density.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.show();
    }

    public static int getWindowsWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
