package com.dalmevik.splife.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells whether an Alipay app is installed: whether anything handles the alipays: scheme.
 */
public class MyAlipayUtil {

    public static boolean hasInstalledAlipayClient(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
