/*
 * Shows the user agreement screen: a WebView from the imported browser SDK loads one fixed HTML
 * page when the data step runs, with a loading dialog opened and closed around the call.
 */
package com.dalmevik.splife.activity;

import com.dalmevik.splife.R;
import com.tencent.smtt.sdk.WebView;

public class Registration_Activity extends BaseActivity {

    private WebView webaboutus;

    @Override
    protected int getContentView() {
        return R.layout.activity_registration_;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"用户协议");
        webaboutus = (WebView) findViewById(R.id.webaboutus);
    }

    @Override
    protected void initData() {
        showLoading("加载中...");
        webaboutus.loadUrl("https://cloud.portal.example//AppHtml/RegInfo.html");
        cancelLoading();
    }

    @Override
    protected void initListener() {

    }
}
