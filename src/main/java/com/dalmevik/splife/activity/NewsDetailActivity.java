/*
 * Shows one notice whose ID comes from the "id" intent extra. initView sets up the WebView, and
 * initData fetches the notice by that ID. The notice's text field is passed through Utils.getHtml
 * and loaded as HTML. A failed status or a network error shows a toast.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewsDetailActivity extends BaseActivity {


    private WebView webView;

    private String id;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "公  告");
        // Read once here and passed unchanged to the request; it is null when the extra is
        // missing.
        id = getIntent().getStringExtra("id");
        webView = (WebView) findViewById(R.id.webView);
        // Setting a WebViewClient makes the WebView handle navigation itself instead of handing
        // URLs to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(false);
        // Skips the cache, so every load fetches its resources again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not start.
                return true;
            }
        });
        Utils.initWebViewSettings(webView);
    }

    @Override
    protected void initData() {
        getCommunityNoticeByID();
    }

    private void getCommunityNoticeByID(){
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.GetCommunityNoticeByID(id, new Observer<CommonModel<CommunityModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<CommunityModel> model) {
                cancelLoading();
                // Content is loaded only when data is present and status is above 0. An empty text
                // field leaves the WebView blank and shows no toast.
                if (model.getData()!=null && model.getStatus()>0) {
                    if (!StringUtil.isEmpty(model.getData().getTextSavePath())) {
                        MethodUtils.Log("社区公告详情："+model.getData().getTextSavePath());
                        // Loaded with a null base URL as UTF-8 text/html.
                        webView.loadDataWithBaseURL(null, Utils.getHtml(model.getData().getTextSavePath()), "text/html", "UTF-8", null);
                    }
                } else {
                    // Any other reply shows the server's message as a toast.
                    showToast(model.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initListener() {


    }
}
