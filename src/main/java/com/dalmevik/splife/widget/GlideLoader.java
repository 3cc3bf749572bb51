/*
 * Implements the image selector's ImageLoader: Glide loads the file path into the view,
 * centre-cropped to fill it, with ic_nopic shown until the picture arrives.
 */
package com.dalmevik.splife.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalmevik.splife.R;
import com.yancy.imageselector.ImageLoader;

/**
 * The image picker's loader: pictures through Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.ic_nopic).centerCrop().into(imageView);
    }
}
