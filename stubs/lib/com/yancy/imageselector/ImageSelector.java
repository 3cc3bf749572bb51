/*
 * Stand-in for ImageSelector's ImageSelector: opens the picker (ImageSelectorActivity) for a
 * result. The chosen paths come back as the string-list extra ImageSelectorActivity.EXTRA_RESULT
 * under the config's request code (1002 unless one was set).
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public final class ImageSelector {

    /** The request code used when the config sets none. */
    public static final int IMAGE_REQUEST_CODE = 1002;

    private ImageSelector() {
    }

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(intent(activity, config), config.getRequestCode());
    }

    public static void open(Fragment fragment, ImageConfig config) {
        fragment.startActivityForResult(intent(fragment.getActivity(), config), config.getRequestCode());
    }

    private static Intent intent(Activity activity, ImageConfig config) {
        return new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
    }
}
