/*
 * An X5 WebView whose constructor turns on JavaScript and DOM storage for every instance,
 * XML-inflated ones included, so callers need no setup for those two settings.
 */
package com.dalmevik.splife.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5内核的WebView，页面里的统计图表和任务页都要js
 */
public class X5Webview extends WebView {
    public X5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        // The pages keep their state in localStorage.
        settings.setDomStorageEnabled(true);
    }
}
