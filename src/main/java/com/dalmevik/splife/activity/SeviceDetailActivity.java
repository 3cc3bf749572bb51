/*
 * Shows the detail of one convenience service in a WebView. The service id comes from the
 * launching intent's "id" extra, or 0 if it is absent. initData then fetches the record, puts its
 * title in the title bar and loads the HTML that Utils.getHtml builds from its TextSavePath. Link
 * taps go through the custom WebViewClient set up in initView.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.SeviceModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SeviceDetailActivity extends BaseActivity {

    private WebView webView;
    private int id;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "便民服务详情");
        Intent intent = getIntent();
        // Read once here and used only by loadConverienceDetail.
        id = intent.getIntExtra("id", 0);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // tel: links go to an ACTION_VIEW intent so the system can dial; every other link
                // loads in this same WebView. Returning true tells the WebView the URL was handled
                // in both cases.
                if (s.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                }else {
                    webView.loadUrl(s);
                }
                return true;
            }
        });
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Consuming long presses stops the WebView's default long-press handling, such as text
        // selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });



        Utils.initWebViewSettings(webView);
    }

    @Override
    protected void initData() {
        loadConverienceDetail();
    }

    private void loadConverienceDetail(){
        showLoading(getString(R.string.load_more));
        new NetService().LoadConverienceDetail(id, new Observer<CommonModel<SeviceModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<SeviceModel> seviceModelCommonModel) {

                cancelLoading();

                // Needs both non-null data and a positive status, otherwise the server's message
                // is shown. An empty TextSavePath leaves the page blank while the title is still
                // updated.
                if (seviceModelCommonModel.getData() != null && seviceModelCommonModel.getStatus() > 0){
                    initTitle(R.drawable.ic_back, seviceModelCommonModel.getData().getConvenienceServiceTitle());
                    if (!StringUtil.isEmpty(seviceModelCommonModel.getData().getTextSavePath())){
                        String html = Utils.getHtml(seviceModelCommonModel.getData().getTextSavePath());
                        // With a null base URL the HTML is loaded against about:blank, so relative
                        // links and resources in it have no site to resolve against.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                }else {
                    showToast(seviceModelCommonModel.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading indicator; no message is shown.
                cancelLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sevice_detail;
    }
}
