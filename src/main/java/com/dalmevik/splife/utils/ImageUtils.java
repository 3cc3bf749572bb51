/*
 * Both loaders hand the address to Glide, which fetches and decodes the picture away from the
 * calling code and then sets it into the view. dontAnimate skips the fade, so the picture replaces
 * the placeholder directly.
 */
package com.dalmevik.splife.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.GlideCircleTransform;

/**
 * Loads pictures into image views with Glide.
 */
public class ImageUtils {

    /**
     * ic_nopic fills the view while the picture loads and stays there when the load fails.
     */
    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(imageView);
    }

    /**
     * GlideCircleTransform crops the avatar to a circle; rlogo is shown while loading and on
     * failure.
     */
    public static void setCircleImageAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.rlogo).error(R.drawable.rlogo).dontAnimate().into(imageView);
    }
}
