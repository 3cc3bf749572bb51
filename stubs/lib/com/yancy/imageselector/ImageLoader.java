/*
 * Stand-in for ImageSelector's ImageLoader: the app's way of drawing an image file into the
 * picker's ImageViews. It travels inside ImageConfig, so it must be Serializable.
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
