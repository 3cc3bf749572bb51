/*
 * getTotalCacheSize walks both folders recursively and formats the byte total; clearAllCache
 * deletes their contents and reports once through the optional listener, which must be set
 * beforehand with setListener.
 */
package com.dalmevik.splife.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folders (internal and external).
 */
public class CacheDataManager {
    private ClearCacheListener listener;

    public interface ClearCacheListener {
        void clearSuccess();

        void clearFailed();
    }

    public void setListener(ClearCacheListener listener) {
        this.listener = listener;
    }

    public String getTotalCacheSize(Context context) {
        // A missing external cache folder counts as 0 bytes.
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Clears both cache folders, then tells the listener whether everything went.
     */
    public void clearAllCache(Context context) {
        boolean cleared = deleteDir(context.getCacheDir());
        // &= always evaluates deleteDir, so the external folder is cleared even when the internal
        // one failed.
        cleared &= deleteDir(context.getExternalCacheDir());
        if (listener != null) {
            if (cleared) {
                listener.clearSuccess();
            } else {
                listener.clearFailed();
            }
        }
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static boolean deleteDir(File dir) {
        // A missing folder counts as cleared, so having no external storage does not make the
        // clear fail.
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean deleted = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A subfolder is emptied first because File.delete fails on a folder that still
                // holds files.
                if (child.isDirectory()) {
                    deleted &= deleteDir(child);
                }
                deleted &= child.delete();
            }
        }
        return deleted;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A file counts its own length; a folder adds up its children, and an unreadable listing
        // counts as 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Below 1024 bytes the result is 0K. Otherwise KB is divided by 1024 until it is under
        // 1024 or the unit reaches TB: 3,145,728 bytes is 3072 KB, then 3 MB, giving 3.00MB.
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
