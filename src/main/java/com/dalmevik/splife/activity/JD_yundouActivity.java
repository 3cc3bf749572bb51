/*
 * Hosts one web page passed in the WEB_URL extra and steers where its links go. initView loads the
 * page only when that extra is non-empty. loadWebViewUrl binds the views, enables JavaScript and
 * installs a WebViewClient that handles links in one of three ways: it opens certain links as
 * native screens, turns an authorization callback into a points-claim page built from the user's
 * IDs, and loads all other links in place. Two chrome clients are chained so that the progress bar
 * and the title both update. The back key and the back icon walk the page history before the
 * activity closes, and getParameters supplies the query values the link handling reads.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.webviewtbs.APIWebviewTBS;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 领取云豆或使用教程
 */
public class JD_yundouActivity extends BaseActivity {


    private ProgressBar progressBar;
    private TextView tvTitle, tvRightTitle;
    private ImageView tvFinish, close;
    private WebView webView;
    private LinearLayout web_title;
    /**
     * Intent extra key read by initView. If the value is absent or empty, no page loads and every
     * view field stays null.
     */
    public static final String WEB_URL = "WEB_URL";
    private static final String TAG = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_jd_yundou;
    }

    @Override
    protected void initView() {
        APIWebviewTBS.getAPIWebview().initTBSActivity(this);
        // getExtras() is used without a null check, so this activity has to be started with
        // extras. Views are bound only inside loadWebViewUrl.
        if (getIntent().getExtras().getString(WEB_URL) != null && !"".equals(getIntent().getExtras().getString(WEB_URL))) {
            loadWebViewUrl(getIntent().getExtras().getString(WEB_URL));
        }
    }


    /**
     * Binds the header and web views, wires the shared click listener, starts loading url and then
     * installs the clients that decide how later navigation is handled.
     */
    private void loadWebViewUrl(String url) {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvFinish = (ImageView) findViewById(R.id.tvFinish);
        web_title = (LinearLayout) findViewById(R.id.web_title);
        close = (ImageView) findViewById(R.id.close);
        tvRightTitle = (TextView) findViewById(R.id.tvRightTitle);
        tvFinish.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
        tvRightTitle.setOnClickListener(onClickListener);
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);

        // Every branch returns true, so the WebView never navigates on its own. Each URL is loaded
        // explicitly here, rewritten into another page, or turned into a native screen.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                MethodUtils.Log("加载的地址：" + url);
                // The message board's link to leave a message opens the form with photos, for the board's sType.
                if (url.contains("SubmitMessage")) {
                    // A missing sType becomes 0. For example, a link with sType=3 opens the form
                    // with type 3.
                    String sType = getParameters(url).get("sType");
                    startActivity(new Intent(JD_yundouActivity.this, SubmitMessage_webActivity.class)
                            .putExtra("type", sType == null ? 0 : Integer.parseInt(sType)));
                    return true;
                }
                // A vote page's link to sign an answer opens the signature pad for that AnswerID.
                if (url.contains("AnswerID=")) {
                    startActivity(new Intent(JD_yundouActivity.this, Activity_vote_Sign.class)
                            .putExtra("AnswerID", Integer.parseInt(getParameters(url).get("AnswerID"))));
                    return true;
                }
                // Links other than the two authorization URLs load in this same WebView. The first
                // authorization URL passes neither check, so it is not loaded at all.
                if (!url.contains("https://joauth.jd.com") && !url.contains("http://kepler.jd.com/oauth/code.do?code=")) {
                    webview.loadUrl(url);
                } else {
                    if (url.contains("http://kepler.jd.com/oauth/code.do?code=")) {
                        UserModel userModel = UserManager.getInstance().getUserModel();
                        // The callback's code is joined with the logged-in user's ID and community
                        // ID. For example, code=abc for user 5 in community 7 gives
                        // uid=5&cid=7&code=abc.
                        String code = getParameters(url).get("code");
                        String jdCard = "https://cloud.vendor.example//JDPages/JDReceivePoints.aspx?uid=" +
                                userModel.getUserID() + "&cid=" + userModel.getCommunityID() + "&code=" + code;
                        MethodUtils.Log("云豆领取地址：" + jdCard);
                        webview.loadUrl(jdCard);
                    }

                }
                // This check runs after the link has already been passed to loadUrl, so a
                // GoBack.aspx link also closes the activity.
                if (url.contains("GoBack.aspx")) {
                    finish();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webview, int i, String s, String s1) {
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        };
        webView.setWebViewClient(webViewClient);
        // Hides the bar once progress reaches 100 and otherwise shows it at the current
        // percentage.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        };
        webView.setWebChromeClient(wvcc);

        // A WebView holds only one chrome client, so the second setWebChromeClient replaces the
        // first. The replacement forwards progress to the first client, which keeps the bar
        // working, and adds title handling on top.
        final WebChromeClient progressClient = wvcc;
        wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                MethodUtils.Log(title);
                tvTitle.setText(title);
            }
        };
        webView.setWebChromeClient(wvcc);
    }

    /**
     * Created when the activity is constructed, so it already exists when loadWebViewUrl attaches
     * it to the three header views.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.tvFinish:
                    // The back icon walks the page history first and shows the tutorial link
                    // again. It closes the activity only when there is no history left.
                    if (webView.canGoBack()) {
                        tvRightTitle.setVisibility(View.VISIBLE);
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.close:
                    finish();
                    break;
                case R.id.tvRightTitle:
                    RouteManager.getInstance().towebActivity(JD_yundouActivity.this, "https://cloud.vendor.example//JDPages/UseTutorial.html");
                    break;
            }
        }
    };


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView is null when no URL was given, so in that case the key always goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns a URL's query pairs as a map. The map is empty for a null or blank URL, for a URL
     * without exactly one '?', or for a blank query. The whole URL is percent-decoded before
     * splitting, so an encoded '&' or '=' inside a value also splits. For example,
     * "p.aspx?sType=2&x=&=b&y" gives {sType=2, x=}: "=b" is dropped for its empty key and "y" for
     * having no '='. A repeated key keeps its last value.
     */
    public static Map<String, String> getParameters(final String url) {

        Map<String, String> map = new HashMap<String, String>();
        if (null == url || "".equals(url.trim())) {
            return map;
        }

        String _url = url;
        try {
            // UTF-8 support is required of every Java platform, so in practice the catch never
            // runs and the undecoded URL is never kept.
            _url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String[] urlParts = _url.split("[?]");
        if (urlParts.length != 2 || "".equals(urlParts[1].trim())) {
            return map;
        }

        String[] params = urlParts[1].split("&");
        if (null == params || params.length == 0) {
            return map;
        }

        for (int i = 0; i < params.length; i++) {
            if (null == params[i] || !params[i].trim().contains("=")) {
                continue;
            }

            // "a=" splits to just ["a"] because split drops trailing empty strings, so it maps to
            // an empty value. "a=b=c" gives three parts and is ignored.
            String[] p = params[i].split("=");
            if (p.length == 1) {
                map.put(p[0], "");
            } else if (p.length == 2 && !"".equals(p[0].trim())) {
                map.put(p[0], p[1]);
            }
        }

        return map;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
