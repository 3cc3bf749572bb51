/*
 * Shows the description page and a banner carousel for one of two application kinds, decoration or
 * charging pile, picked by the boolean "isDecoration" intent extra. initView uses that extra to
 * set the numeric type sent to the backend and the title, and sets up the WebView. initData
 * connects the carousel adapter to the shared list, then starts two independent requests: getDesc
 * renders the returned HTML in the WebView, and getBannerList fills list and models with matching
 * positions for the click handler. The title's right button and the tvApply view both open the
 * apply form for the current kind, and an apply-list ClickEvent closes this screen.
 */
package com.dalmevik.splife.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.SwiperAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ApplyDescriptionModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 装修申请 / 充电桩申请
 */
public class DecorationApplyActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    /**
     * Holds the description from getDesc; it is set only when the response has data and a positive
     * status.
     */
    private ApplyDescriptionModel model;


    //2:装修申请 4:充电桩申请
    private int type = 2;

    /**
     * Read once in initView; a missing extra counts as false, so the screen falls back to the
     * charging-pile variant with type 4.
     */
    private boolean isDecoration;


    private SwiperAdapter swiperAdapter;
    private RollPagerView rollPagerView;

    /**
     * Image paths shown by the carousel. The adapter keeps this same list instance, so banners are
     * added to it rather than swapping in a new list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Banner records that line up index for index with list; the carousel's click position is
     * looked up here.
     */
    private List<CommunityModel> models = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_decoration_apply;
    }

    @Override
    protected void initView() {
        isDecoration = getIntent().getBooleanExtra("isDecoration", false);

        if (isDecoration) {
            type = 2;
            initTitle(R.drawable.ic_back, "装修申请", "申请");
        } else {
            type = 4;
            initTitle(R.drawable.ic_back, "充电桩申请", "申请");

        }

        webView = (WebView) findViewById(R.id.webView);
        // 网页接口
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(false);
        // Always loads from the network instead of the cache, so server-side edits to the
        // description appear on the next open.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true consumes long presses, so the WebView's default long-press handling, such
        // as text selection, does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        rollPagerView = (RollPagerView) findViewById(R.id.roll_view_pager);
        imgDefault = (ImageView) findViewById(R.id.img_default);
    }

    @Override
    protected void initData() {

        // The adapter wraps the same list object that getBannerList fills later, which is why
        // notifyDataSetChanged alone is enough to show new banners.
        swiperAdapter = new SwiperAdapter(this,list);
        rollPagerView.setAdapter(swiperAdapter);
        // The carousel advances every 3000 ms with a 500 ms slide animation.
        rollPagerView.setPlayDelay(3000);
        rollPagerView.setAnimationDurtion(500);
        rollPagerView.setAdapter(swiperAdapter);
        rollPagerView.setHintView(new ColorPointHintView(this, Color.BLACK, Color.WHITE));
        //头部滚动
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A non-empty URL path takes priority. Otherwise a detail page keyed by the banner
                // ID opens only if the banner has saved text or a video name; a banner with
                // neither does nothing on tap.
                if (!models.get(position).getUrlPath().equals("")) {
                    RouteManager.getInstance().toWebView(DecorationApplyActivity.this, models.get(position).getUrlPath());
                } else {
                    if (!models.get(position).getSaveText().equals("") || !models.get(position).getVideoName().equals("")) {
                        RouteManager.getInstance().toWebView(DecorationApplyActivity.this, "https://cloud.portal.example//AdDetail.aspx?id=" + models.get(position).getBannerID());
                    }
                }
            }
        });

        // The two requests run independently and neither waits for the other.
        getDesc();

        getBannerList();

    }

    private void getDesc() {
        // The loading indicator is closed in both onNext and onError of this request.
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        // Sends the current user's community ID together with the type (2 or 4) chosen in
        // initView.
        service.myApply(UserManager.getInstance().getUserModel().getCommunityID(), type, new Observer<CommonModel<ApplyDescriptionModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonModel<ApplyDescriptionModel> model) {
                cancelLoading();
                // Success needs both non-null data and a positive status; any other response shows
                // the server's message string as a toast.
                if(model.getData()!=null && model.getStatus()>0){

                    DecorationApplyActivity.this.model = model.getData();
                    // Reports RESULT_OK to the starting activity as soon as a description has
                    // loaded.
                    setResult(RESULT_OK);
                    // The value is rendered directly as HTML content, not loaded as an address.
                    // With a null base URL, relative links inside it have nothing to resolve
                    // against.
                    webView.loadDataWithBaseURL(null, DecorationApplyActivity.this.model.getDescriptionTextPath(), "text/html", "UTF-8", null);
                }else{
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
    /**
     * Placeholder that replaces the carousel when no banners arrive or the banner request fails.
     */
    private ImageView imgDefault;
    private void getBannerList() {

        NetService service = new NetService();
        service.GetCommonBannerList(12, 0, new Observer<CommonList<CommunityModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityModel> communityModel) {
                // A null or empty list, or a non-positive status, hides the carousel and shows the
                // placeholder instead.
                if(communityModel.getData()!=null && communityModel.getData().size()>0 && communityModel.getStatus()>0){
                    List<CommunityModel> data = communityModel.getData();
                    models = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Banners without an image are left out of both list and models, so
                            // list positions match models positions used by the click handler.
                            if (!StringUtil.isEmpty(data.get(i).getBannerImg())) {
                                list.add(Utils.getPath(data.get(i).getBannerImg()));
                                models.add(data.get(i));
                            }
                        }
                        // Redraws the carousel from the shared list that was just filled.
                        swiperAdapter.notifyDataSetChanged();
                    }
                }else{

                    imgDefault.setVisibility(View.VISIBLE);
                    rollPagerView.setVisibility(View.GONE);

                }



            }

            @Override
            public void onError(Throwable e) {
                // A failed request uses the same placeholder as an empty result and also shows a
                // network-error toast.
                imgDefault.setVisibility(View.VISIBLE);
                rollPagerView.setVisibility(View.GONE);
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        // Uses the same routing as the tvApply case in onClick, so both entry points open the form
        // for the current kind.
        if (isDecoration) {

            RouteManager.getInstance().toDecorateApplyInfoActivity(this);
        } else {
            RouteManager.getInstance().toChargingApplyActivity(this);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvApply).setOnClickListener(this);
        findViewById(R.id.tvDown).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvApply:
                if (isDecoration) {

                    RouteManager.getInstance().toDecorateApplyInfoActivity(this);
                } else {
                    RouteManager.getInstance().toChargingApplyActivity(this);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(ClickEvent e) {
        switch (e.type) {
            // Either apply-list event finishes this screen. The event is still passed to the base
            // handler afterwards.
            case TO_DECOTATE_APPLY_LIST:
            case TO_CHARGE_APPLY_LIST:
                finish();
                break;

        }
        super.onEventMainThread(e);

    }
}
