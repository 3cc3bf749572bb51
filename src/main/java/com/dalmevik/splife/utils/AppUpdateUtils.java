/*
 * State lives in static fields: init stores the activity, the server version and the two dialog
 * flags, and upDate reads them later, so init must run first, and a second init replaces what the
 * first stored. upDate either returns early, goes straight to download, or shows the offer dialog
 * whose button calls download. download builds the task, and its listener drives the progress
 * dialog until the installer is opened or the download stops.
 */
package com.dalmevik.splife.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalmevik.splife.model.AppVersion;
import com.dalmevik.splife.widget.UpdateDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * The app update: when the server's version differs from the installed one, it offers the new
 * version, downloads the package with FileDownloader behind the progress dialog and opens it for
 * installing.
 */
public class AppUpdateUtils {
    private static Activity activity;
    private static AppVersion appVersion;
    private static boolean askFirst;
    private static boolean isForce;

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is reported as an empty name instead of an exception.
            return "";
        }
    }

    /**
     * askFirst: offer the update in a dialog before downloading; isForce: the dialog cannot be
     * declined.
     */
    public static void init(Activity context, AppVersion version, boolean askFirst, boolean isForce) {
        AppUpdateUtils.activity = context;
        AppUpdateUtils.appVersion = version;
        AppUpdateUtils.askFirst = askFirst;
        AppUpdateUtils.isForce = isForce;
    }

    public static void upDate() {
        // Only equality is tested, so any difference starts an update, even a server version older
        // than the installed one; with no init, nothing happens.
        if (activity == null || appVersion == null || getVerName(activity).equals(appVersion.getVersionValue())) {
            return;
        }
        // Without askFirst, the download starts at once with no chance to decline, whatever
        // isForce says.
        if (!askFirst) {
            download();
            return;
        }
        // setCancelable(!isForce) makes a forced dialog ignore the back key and touches outside
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + appVersion.getVersionValue())
                .setMessage(appVersion.getUpdateContext())
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private static void download() {
        // The activity is copied into a final local, so the listener keeps using this activity
        // even if init is called again during the download.
        final Activity context = activity;
        final UpdateDialog updateDialog = new UpdateDialog(context);
        String url = Utils.getPath(appVersion.getDownLoad_Url());
        // Saved in the external cache folder, the same one CacheDataManager.clearAllCache empties,
        // so clearing the cache removes a downloaded package.
        File apk = new File(context.getExternalCacheDir(), appVersion.getApkName());
        FileDownloader.getImpl().create(url)
                .setPath(apk.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        updateDialog.showHorizontal();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // An unknown total (0 or less) leaves the bar unchanged; otherwise the
                        // percent is truncated, so 512 of 2048 bytes gives 25.
                        if (totalBytes > 0) {
                            updateDialog.setProgress(soFarBytes * 100 / totalBytes);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        updateDialog.dismissDialog();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(task.getPath())),
                                "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A pause or a warning only closes the dialog with no message, unlike
                        // error, which also shows a toast.
                        updateDialog.dismissDialog();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        updateDialog.dismissDialog();
                        ToastUtil.showShort(context, "下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        updateDialog.dismissDialog();
                    }
                }).start();
    }
}
