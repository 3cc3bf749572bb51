/*
 * Static helpers whose only shared state is one single-thread executor used by getHtml.
 * compressImage re-encodes a bitmap under a size limit, and saveBitmapFile writes a bitmap as a
 * JPEG file. getPath turns a backend-relative path into a full address using HostManager's host.
 * getHtml builds on getPath to fetch a page's text, blocking its caller for a limited time.
 */
package com.dalmevik.splife.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalmevik.splife.host.HostManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers for the photo uploads (compress and save), the web views (settings, the pages the
 * backend keeps) and the backend's file paths.
 */
public class Utils {
    /**
     * All getHtml calls share this one worker thread, so fetches run one at a time. A fetch that
     * times out is not cancelled, so it keeps the thread busy and delays the fetches queued after
     * it.
     */
    private static final ExecutorService PAGE_LOADER = Executors.newSingleThreadExecutor();

    /**
     * Re-encodes the photo as JPEG, lowering the quality until it is at most about 100 KB.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division truncates, so anything under 101 KB passes. Quality steps down 100, 90,
        // … 10, which is at most nine re-encodes, and stops at 10 even if the result is still
        // larger.
        while (out.toByteArray().length / 1024 > 100 && quality > 10) {
            // The stream is reset before each retry, so it holds only the latest encoding.
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The decoded JPEG bytes become a new bitmap; the input bitmap is neither changed nor
        // recycled.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    public static void saveBitmapFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail. An IOException is only printed, so the caller is
            // never told the write failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are off by default in a WebView; the wide viewport with
        // overview mode scales pages to fit the view's width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    /**
     * The full address of a file the backend keeps under a relative path; a full address stays as
     * it is.
     */
    public static String getPath(String path) {
        // Null, and any path starting with http (https included), is returned unchanged.
        if (path == null || path.startsWith("http")) {
            return path;
        }
        String host = HostManager.getInstance().GetHost();
        // The result is the host followed by the path without its leading slash; for example, path
        // /img/a.jpg becomes host + "img/a.jpg".
        return host + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The HTML text of a page the backend keeps (a notice, a description), or "" when it cannot
     * be read. The page is read on a worker thread and waited for at most 3 seconds.
     */
    public static String getHtml(final String path) {
        try {
            // Running the request on PAGE_LOADER allows a call from the main thread, where network
            // access is refused. The caller still waits up to 3 seconds for the result.
            return PAGE_LOADER.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    Request request = new Request.Builder().url(getPath(path)).build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        // A non-2xx answer or a missing body gives ""; try-with-resources closes
                        // the response.
                        return response.isSuccessful() && response.body() != null ? response.body().string() : "";
                    }
                }
            }).get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            // A timeout, an interruption, a network failure or an unparsable address all come back
            // as "".
            return "";
        }
    }
}
