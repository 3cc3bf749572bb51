/*
 * bmpToByteArray encodes a bitmap as PNG bytes, and httpGet downloads an address's body while
 * blocking its caller. Neither method keeps state.
 */
package com.dalmevik.splife.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers for WeChat: a thumbnail's bytes, and the body of a plain GET.
 */
public class WxUtil {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored and the byte count depends only on the
        // image.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // The bitmap is recycled only after encoding, because the pixels are needed until
            // then; the caller must not draw it afterwards.
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The body of a GET on the url, or null when the request fails.
     */
    public static byte[] httpGet(String url) {
        Request request = new Request.Builder().url(url).build();
        // A new OkHttpClient is built for each call. execute blocks, so this must run off the main
        // thread.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // An unsuccessful status, a missing body and an IOException all give null, so callers
            // cannot tell them apart.
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
