/*
 * Shows one shop's details for the shopid extra, which is 0 when absent. initView binds the views
 * and configures two WebViews that keep link navigation inside themselves. initData fetches the
 * shop through NetService and fills in the name, per-capita price, address and up to two labels.
 * It also feeds the image carousel and wraps the offer text and the shop text in an HTML template
 * before loading each into its own WebView. The two header panels act as tabs: each swaps which
 * WebView is visible and scrolls the page back to the top. The buy button and the phone icon use
 * the shop ID and phone number saved from the response, so they carry real values only after the
 * response arrives.
 */
package com.dalmevik.splife.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.SwiperAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.Life_serviceModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活服务
 */
public class Life_serviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are tab indicators. onClick always shows one of tv_Select1 and tv_Select2 and hides
     * the other, matching the WebView it makes visible.
     */
    private TextView tv_Select1;
    private TextView tv_Select2;
    private WebView tv_PreferentialText;
    private WebView tv_ShopText;
    private LinearLayout PreferentialText;
    private LinearLayout ShopText;
    /**
     * The shop to load. It is read once in initView and sent with the details request.
     */
    private int shopid;
    private TextView tv_name;
    private TextView PerCapita;
    private TextView tv_address;
    private ScrollView swipe_target;
    private SwiperAdapter swiperAdapter;
    //轮播图
    private RollPagerView rollPagerView;
    //折扣
    private ImageView imgzhekou;
    private TextView tv_zhekounum;
    //优惠
    private ImageView imgcloud;
    private TextView tv_cloudmoney;
    private TextView tv_mybuy;
    /**
     * Holds the shop's ShopID from the response. The buy button passes it on to the payment
     * screen, and it stays 0 until the response arrives.
     */
    private int zhekou;
    //快捷电话
    private ImageView shop_img;
    /**
     * The director's phone number from the response, used by the phone icon. It is null until the
     * details load.
     */
    private String phone;
    private LinearLayout shop_lable;
    private ImageView shop_phone;

    @Override
    protected int getContentView() {
        return R.layout.activity_life_service;
    }

    @Override
    protected void initView() {
        swipe_target = (ScrollView) findViewById(R.id.swipe_target);
        tv_name = (TextView) findViewById(R.id.tv_name);
        PerCapita = (TextView) findViewById(R.id.PerCapita);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_zhekounum = (TextView) findViewById(R.id.tv_zhekounum);
        tv_cloudmoney = (TextView) findViewById(R.id.tv_cloudmoney);
        tv_mybuy = (TextView) findViewById(R.id.tv_mybuy);
        tv_Select1 = (TextView) findViewById(R.id.tv_Select1);
        tv_Select2 = (TextView) findViewById(R.id.tv_Select2);
        tv_PreferentialText = (WebView) findViewById(R.id.tv_PreferentialText);
        tv_ShopText = (WebView) findViewById(R.id.tv_ShopText);
        PreferentialText = (LinearLayout) findViewById(R.id.PreferentialText);
        ShopText = (LinearLayout) findViewById(R.id.ShopText);
        rollPagerView = (RollPagerView) findViewById(R.id.roll_view_pager);
        imgzhekou = (ImageView) findViewById(R.id.imgzhekou);
        imgcloud = (ImageView) findViewById(R.id.imgcloud);
        shop_lable = (LinearLayout) findViewById(R.id.shop_lable);
        shop_phone = (ImageView) findViewById(R.id.shop_phone);
        // A missing extra gives 0, and 0 is then sent to the details request as the shop ID.
        shopid = getIntent().getIntExtra("shopid", 0);
        initTitle(R.drawable.ic_back, "详情");
        InitWebsetting1();
        InitWebsetting2();

    }

    /**
     * Prepares the offer WebView for inline HTML with scripts, DOM storage and no cache. The
     * template's jQuery script needs these settings to run, and the no-cache mode means content is
     * fetched fresh each time.
     */
    private void InitWebsetting1() {
        final WebSettings websetPreferential = tv_PreferentialText.getSettings();
        websetPreferential.setJavaScriptEnabled(true); // 设置支持JavaScript脚本
        websetPreferential.setAllowFileAccess(true); // 允许访问文件
        websetPreferential.setBuiltInZoomControls(true); // 启动内置缩放装置
        websetPreferential.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websetPreferential.setDomStorageEnabled(true);
        websetPreferential.setGeolocationEnabled(true);
        websetPreferential.setSupportZoom(false); // 不支持缩放
        // This later call overrides the earlier setBuiltInZoomControls(true), so the zoom controls
        // end up off.
        websetPreferential.setBuiltInZoomControls(false);  // 关闭内置缩放装置
        tv_PreferentialText.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用自己的WebView组件来响应Url加载事件，而不是使用默认游览器器加载页面
                MethodUtils.Log("url" + url);
                // Returning true reports that the load was already started by the loadUrl call
                // above.
                return true;
            }
        });
    }

    /**
     * Applies the same settings and link handling as InitWebsetting1 to the shop-description
     * WebView, so the two tabs behave alike.
     */
    private void InitWebsetting2() {
        final WebSettings webSetShop = tv_ShopText.getSettings();
        webSetShop.setJavaScriptEnabled(true); // 设置支持JavaScript脚本
        webSetShop.setAllowFileAccess(true); // 允许访问文件
        webSetShop.setBuiltInZoomControls(true); // 启动内置缩放装置
        webSetShop.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetShop.setDomStorageEnabled(true);
        webSetShop.setGeolocationEnabled(true);
        webSetShop.setSupportZoom(false); // 不支持缩放
        // As in the offer view, this later call leaves the zoom controls off.
        webSetShop.setBuiltInZoomControls(false);  // 关闭内置缩放装置
        tv_ShopText.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用自己的WebView组件来响应Url加载事件，而不是使用默认游览器加载页面
                MethodUtils.Log("url" + url);
                return true;
            }
        });
    }

    /**
     * Requests the shop details and fills the screen from the response. The loading dialog is
     * closed in onNext, onError and onComplete, so it closes on every outcome.
     */
    @Override
    protected void initData() {
        //添加头部对齐转换
        StringBuffer sb = new StringBuffer();
        // The HTML shell is built once. Its literal placeholder htmldata is replaced separately
        // for each rich-text field. The inline script sets every img to 100% width so images fit
        // the view, and the style zeroes the body margins.
        sb.append("<!DOCTYPE html>")
                .append("<html  xmlns=\"http://www.w3.org/1999/xhtml\">")
                .append("<head>")
                .append("<title></title>")
                .append("<style>" +
                        "body{margin:0;padding:0;}</style>")
                .append(" <script type=\"text/javascript\" src=\"https://cloud.vendor.example//propertyResource/js/jquery-1.8.2.min.js\"></script>")
                .append("</head>")
                .append("<body>")
                .append("htmldata")
                .append("<script type=\"text/javascript\">")
                .append("$(\"img\").css(\"width\", \"100%\");")
                .append("</script>")
                .append("</body>")
                .append("</html>");
        showLoading(getString(R.string.load_more));
        new NetService().Life_service_details(shopid, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String response) {
                cancelLoading();
                Log.i("AppTag", "缴费00" + response);
                // Only getData() is checked for null. When it is null, nothing on screen changes
                // except that the loading dialog closes.
                Life_serviceModel data = new Gson().fromJson(response, Life_serviceModel.class);
                if (data.getData() != null) {
                    tv_name.setText(data.getData().getShopName());
                    // Replaces the title set in initView with the shop name once it is known.
                    initTitle(R.drawable.ic_back, data.getData().getShopName());
                    PerCapita.setText(data.getData().getPerCapita());
                    tv_address.setText(data.getData().getAddress());
                    zhekou = data.getData().getShopID();
                    phone = data.getData().getDirectorPhone();
                    //折扣
                    if (data.getData().getShopLableList().size() == 0) {
                        shop_lable.setVisibility(View.GONE);
                    } else if (data.getData().getShopLableList().size() == 1) {
                        tv_zhekounum.setText(data.getData().getShopLableList().get(0).getLableName());
                        Glide.with(Life_serviceActivity.this).load(Utils.getPath(data.getData().getShopLableList().get(0).getImgPath())).dontAnimate().into(imgzhekou);
                    } else {
                        tv_zhekounum.setText(data.getData().getShopLableList().get(0).getLableName());
                        Glide.with(Life_serviceActivity.this).load(Utils.getPath(data.getData().getShopLableList().get(0).getImgPath())).dontAnimate().into(imgzhekou);
                        //优惠
                        tv_cloudmoney.setText(data.getData().getShopLableList().get(1).getLableName());
                        Glide.with(Life_serviceActivity.this).load(Utils.getPath(data.getData().getShopLableList().get(1).getImgPath())).dontAnimate().into(imgcloud);
                    }
                    List<String> picturedata = data.getData().getImgList();
                    List<String> picturedata2 = new ArrayList<>();
                    // Each image path goes through Utils.getPath, the same conversion used for the
                    // label icons, before the carousel receives the list.
                    for (int i = 0; i < picturedata.size(); i++) {
                        picturedata2.add(Utils.getPath(picturedata.get(i)));
                    }
                    swiperAdapter = new SwiperAdapter(Life_serviceActivity.this, picturedata2);
                    rollPagerView.setAdapter(swiperAdapter);
                    // Slides change every 3000 ms with a 500 ms transition. The hint view draws
                    // its position dots in black and white.
                    rollPagerView.setPlayDelay(3000);
                    rollPagerView.setAnimationDurtion(500);
                    rollPagerView.setAdapter(swiperAdapter);
                    rollPagerView.setHintView(new ColorPointHintView(Life_serviceActivity.this, Color.BLACK, Color.WHITE));
                    // A null field becomes an empty body instead of leaving the literal word
                    // htmldata. A null base URL loads the string directly as page data.
                    if (data.getData().getPreferentialText() != null) {
                        String html = sb.toString().replace("htmldata", data.getData().getPreferentialText());
                        tv_PreferentialText.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        Log.d("AppTag", html);
                    } else {
                        String html = sb.toString().replace("htmldata", "");
                        tv_PreferentialText.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                    if (data.getData().getShopText() != null) {
                        String html = sb.toString().replace("htmldata", data.getData().getShopText());
                        tv_ShopText.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        Log.d("AppTag", html);
                    } else {
                        String html = sb.toString().replace("htmldata", "");
                        tv_ShopText.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast, so every view keeps its layout defaults.
                cancelLoading();
                showToast("网络异常，请重试");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Only the buy button, the two tab panels and the phone icon respond to taps, and all of them
     * go to onClick.
     */
    @Override
    protected void initListener() {
        tv_mybuy.setOnClickListener(this);
        PreferentialText.setOnClickListener(this);
        ShopText.setOnClickListener(this);
        shop_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mybuy:
                // Buying requires a login; without one the user is sent to the login screen. The
                // shop name is read back from tv_name and the ID from zhekou, so before the
                // response arrives these are whatever tv_name shows and 0.
                if (UserManager.getInstance().isLogin()) {
                    RouteManager.getInstance().toPay_myLifes_ServiceActivity(Life_serviceActivity.this, tv_name.getText().toString(), zhekou);
                } else {
                    RouteManager.getInstance().toLogin(this);
                }
                break;
            case R.id.PreferentialText:
                // Selects the offer tab by showing its indicator and WebView and hiding the shop
                // ones.
                tv_Select1.setVisibility(View.VISIBLE);
                tv_Select2.setVisibility(View.GONE);
                tv_PreferentialText.setVisibility(View.VISIBLE);
                tv_ShopText.setVisibility(View.GONE);
                // The nested post delays the scroll by two passes of the main message queue. This
                // way it runs after the layout that follows the visibility swap, instead of
                // against the old content height.
                swipe_target.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_target.post(new Runnable() {
                            @Override
                            public void run() {
                                swipe_target.smoothScrollTo(0, 0);
                            }
                        });
                    }
                });
                break;
            case R.id.ShopText:
                // Mirror of the offer tab: it shows the shop indicator and WebView and hides the
                // offer ones.
                tv_Select1.setVisibility(View.GONE);
                tv_Select2.setVisibility(View.VISIBLE);
                tv_PreferentialText.setVisibility(View.GONE);
                tv_ShopText.setVisibility(View.VISIBLE);
                swipe_target.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe_target.post(new Runnable() {
                            @Override
                            public void run() {
                                swipe_target.smoothScrollTo(0, 0);
                            }
                        });
                    }
                });
                break;
            case R.id.shop_phone:
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in. It does
                // not place the call directly.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 未授权时不拨号
                    return;
                }
                startActivity(intent);
                break;
        }
    }
}
