/*
 * Shows the task web app for the current user in an X5 web view, loading its main page with the
 * user ID, the URL-encoded name and the community ID. Link handling keeps navigation in the view,
 * except for file-show links, tel: links, the go-back page and the office viewer host. A loading
 * dialog covers each page load, back steps through web history first, and all cookies are cleared
 * when the activity is destroyed.
 */
package com.dalmevik.splife.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.widget.X5Webview;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;

public class TaskActivity extends BaseActivity {

    private X5Webview webView;
    private static final String TAG = "TaskActivity";
    private String url;


    @Override
    protected int getContentView() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.contains("/TaskApp/FileShow.aspx?url=")) {
                    String[] split = s.split("url=");
                    if (split.length > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(split[split.length-1]));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app can view this target; stay on the page.
                        }
                    }
                    // True is returned even when no app can open the target, so the file-show page
                    // itself is never loaded.
                    return true;
                } else if (s.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                    return true;
                } else if(s.contains("/TaskApp/GoBack.aspx")) {
                    finish();
                    return true;
                } else if(s.contains("hk1-word-view.officeapps.live.com")) {
                    // These links get the default handling of the base client.
                    return super.shouldOverrideUrlLoading(webView, s);
                }
                // Every other link is loaded in this same view and marked as handled, so no
                // outside browser opens.
                webView.loadUrl(s);
                return true;
            }
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Each page start opens the loading dialog, and onPageFinished closes it.
                showLoading("正在加载");
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                cancelLoading();
                super.onPageFinished(webView, s);
            }
        });
    }

    @Override
    protected void initData() {
        UserModel userModel = UserManager.getInstance().getUserModel();
        int userID = userModel.getUserID();
        // The single-argument encode uses the platform's default charset.
        String userName = URLEncoder.encode(userModel.getUserName());
        int communityID = userModel.getCommunityID();
        webView.loadUrl("https://portal.example//TaskApp/MainTask.aspx?UserID=" + userID + "&UserName=" + userName + "&CommunityID=" + communityID);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and the activity only closes once there is no
        // page to go back to.
        if(webView!=null&&webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every cookie held by the X5 cookie manager, so the next visit starts without
        // this session's cookies.
        CookieManager.getInstance().removeAllCookie();
        super.onDestroy();
    }
}
