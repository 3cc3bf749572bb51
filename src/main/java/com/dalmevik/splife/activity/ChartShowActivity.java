/*
 * Shows a server-rendered statistics page in an X5 web view. initView reads the "type" extra and
 * chooses the title and page for types 1 to 4. It appends the user's community ID as the cid query
 * parameter. onResume then loads that URL every time the screen returns to the foreground. Links
 * tapped in the page stay in this web view, except tel: links, which go to the system.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.widget.X5Webview;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 系统统计
 */

public class ChartShowActivity extends BaseActivity implements View.OnClickListener {

    private X5Webview chartview;
    private String url;

    private int charttype = 0;

    @Override
    protected void initView() {
        chartview = findViewById(R.id.chartview);
        chartview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // tel: links go to whichever app handles ACTION_VIEW for that URI. Every other URL
                // loads in this same view. Returning true in both branches tells the web view the
                // app has handled the navigation.
                if (s.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                    return true;
                } else {
                    view.loadUrl(s);
                    return true;
                }
            }
        });
        Intent mIntent = getIntent();
        // A missing extra gives 0, which matches no branch, so url stays empty and no title is
        // set.
        charttype = mIntent.getIntExtra("type", 0);
        int cids = UserManager.getInstance().getUserModel().getCommunityID();
        url = "";
        if (charttype == 1) {
            initTitle(R.drawable.ic_back, "报修统计");
            url = "https://cloud.community.example//RepairAnalysis.aspx?cid=" + cids;
        } else if (charttype == 2) {
            initTitle(R.drawable.ic_back, "车证统计");
            url = "https://cloud.community.example//CarLicenseAnalysis.aspx?cid=" + cids;
        } else if (charttype == 3) {
            initTitle(R.drawable.ic_back, "缴费统计");
            url = "https://cloud.community.example//PayAnalysis.aspx?cid=" + cids;
        } else if (charttype == 4) {
            initTitle(R.drawable.ic_back, "用户统计");
            url = "https://cloud.community.example//UserAnalysis.aspx?cid=" + cids;
        }

    }


    @Override
    protected void onResume() {
        // Loading here instead of in initView reloads the page, and so fetches fresh statistics,
        // whenever the user comes back to this screen.
        chartview.loadUrl(url);
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chart_show;
    }

    @Override
    public void onClick(View v) {

    }
}
