/*
 * Builds the online-application screen: an auto-playing banner carousel, two lists of the current
 * user's existing applications, and three tiles that route to new application forms. initView must
 * run before initData, because initData and the network callbacks use the carousel and the
 * adapters it creates. Banner data comes from getBannerList, which fills two parallel lists: list
 * holds image paths for the carousel adapter and models holds the records the click handler reads,
 * so one carousel position indexes both. getApplyList fires two independent requests, and each
 * result only replaces its own adapter's rows. Three click events from other screens close this
 * activity.
 */
package com.dalmevik.splife.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ChangeApplyAdapter;
import com.dalmevik.splife.adapter.DecorationAdapter;
import com.dalmevik.splife.adapter.SwiperAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ChargingModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.model.DecorateApplyModel;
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
 * 在线申请列表
 */
public class OnlineApplyActivity extends BaseActivity implements View.OnClickListener {
    private RollPagerView rollPagerView;//轮播图
    private SwiperAdapter swiperAdapter;
    /**
     * Image paths shown by the carousel; this same instance is handed to SwiperAdapter, so
     * appending here and notifying the adapter is how new banners appear.
     */
    private List<String> list = new ArrayList<>();//轮播图
    private ImageView imgDefault;
    /**
     * Banner records in the same order as list; getBannerList swaps in a new instance instead of
     * clearing the old one.
     */
    private List<CommunityModel> models = new ArrayList<>();//轮播图viewpager集合
    private DecorationAdapter decorationAdapter;//我的装修申请
    private ChangeApplyAdapter changeApplyAdapter;//我的充电桩申请

    @Override
    protected int getContentView() {
        return R.layout.activity_online_apply;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "在线申请");
        rollPagerView = (RollPagerView) findViewById(R.id.roll_view_pager);
        imgDefault = (ImageView) findViewById(R.id.img_default);
        // Each RecyclerView gets its own vertical LinearLayoutManager; the adapters are kept in
        // fields so the network callbacks can refill them later.
        RecyclerView rvDecoration = (RecyclerView) findViewById(R.id.rvDecoration);
        rvDecoration.setLayoutManager(new LinearLayoutManager(this));
        rvDecoration.setAdapter(decorationAdapter = new DecorationAdapter());
        RecyclerView rvCharging = (RecyclerView) findViewById(R.id.rvCharging);
        rvCharging.setLayoutManager(new LinearLayoutManager(this));
        rvCharging.setAdapter(changeApplyAdapter = new ChangeApplyAdapter());
    }

    @Override
    protected void initData() {

        //-----------------------Banner轮播图start---------------------------
        swiperAdapter = new SwiperAdapter(OnlineApplyActivity.this, list);
        rollPagerView.setAdapter(swiperAdapter);
        rollPagerView.setPlayDelay(3000);
        rollPagerView.setAnimationDurtion(500);
        //设置适配器
        rollPagerView.setAdapter(swiperAdapter);
        //设置圆点指示器颜色
        rollPagerView.setHintView(new ColorPointHintView(this, Color.BLACK, Color.WHITE));
        // A banner with a UrlPath opens that address; otherwise one with text or a video opens the
        // detail page built from its BannerID; a banner with none of these does nothing on tap.
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //有链接时打开链接，否则图文或视频跳转广告详情
                if (!models.get(position).getUrlPath().equals("")) {
                    RouteManager.getInstance().toWebView(OnlineApplyActivity.this, models.get(position).getUrlPath());
                } else if (!models.get(position).getSaveText().equals("") ||//图文
                        !models.get(position).getVideoName().equals(""))//视频
                {//跳转html地址由本地提供
                    RouteManager.getInstance().toWebView(OnlineApplyActivity.this, "https://cloud.portal.example//AdDetail.aspx?id=" + models.get(position).getBannerID());
                }

            }
        });
        //-----------------------Banner轮播图end---------------------------
        getBannerList();
        // The banner and application requests run without waiting on each other.
        getApplyList();

    }

    /**
     * 我的装修申请与充电桩申请。两个列表接口的参数依次落在 PageIndex、PageSize、UserID 与状态（-1 为全部）上。
     */
    private void getApplyList() {
        int userId = UserManager.getInstance().getUserModel().getUserID();
        new NetService().LoadDecorateList(1, 100, userId, -1, new Observer<CommonList<DecorateApplyModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<DecorateApplyModel> list) {
                // Only a positive status replaces the rows; any other status leaves what the
                // adapter already shows.
                if (list.getStatus() > 0) {
                    decorationAdapter.replaceAll(list.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure leaves the adapter as it was and only shows a toast.
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
            }
        });
        // Issued right after the first call without waiting for it, so the two lists may fill in
        // either order.
        new NetService().LoadChargingPileList(1, 100, userId, -1, new Observer<CommonList<ChargingModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<ChargingModel> list) {
                if (list.getStatus() > 0) {
                    changeApplyAdapter.replaceAll(list.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取 轮播图片列表
     */
    private void getBannerList() {
        new NetService().GetCommonBannerList(21, 1, new Observer<CommonList<CommunityModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityModel> communityModelCommonList) {
                // All three checks must pass to fill the carousel; null data, an empty list or a
                // non-positive status shows the placeholder image and hides the carousel instead.
                if (communityModelCommonList.getData() != null
                        && communityModelCommonList.getData().size() > 0
                        && communityModelCommonList.getStatus() > 0) {
                    // models is replaced by the response entries that have an image here, so the
                    // click listener reads the latest data.
                    List<CommunityModel> data = communityModelCommonList.getData();
                    models = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Entries with an empty banner image are skipped in both lists. For
                            // example, three entries whose middle one has no image give two
                            // slides, and positions 0 and 1 map to the first and third entries.
                            if (!StringUtil.isEmpty(data.get(i).getBannerImg())) {
                                // list is kept aligned with models by position.
                                models.add(data.get(i));
                                list.add(Utils.getPath(data.get(i).getBannerImg()));
                            }
                        }
                        // The adapter was built on the same list object, so notifying it is enough
                        // to show the appended paths.
                        swiperAdapter.notifyDataSetChanged();
                    }
                }else{
                    imgDefault.setVisibility(View.VISIBLE);
                    rollPagerView.setVisibility(View.GONE);

                }
            }
            @Override
            public void onError(Throwable e) {
                // A network failure falls back to the same placeholder as an unusable response.
                imgDefault.setVisibility(View.VISIBLE);
                rollPagerView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    protected void initListener() {

        // The three tiles share onClick, which tells them apart by view ID.
        findViewById(R.id.layoutDecorationApply).setOnClickListener(this);
        findViewById(R.id.layoutRechargeApply).setOnClickListener(this);
        findViewById(R.id.layoutCarApply).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            //装修申请
            case R.id.layoutDecorationApply:
                RouteManager.getInstance().toDecorateApplyInfoActivity(this);
                break;

            //充值卡申请
            case R.id.layoutRechargeApply:
                // This tile routes through toDecorationApplyActivity with false as its second
                // argument.
                RouteManager.getInstance().toDecorationApplyActivity(this, false);
                break;

            //车辆通行证
            case R.id.layoutCarApply:
                // The vehicle-pass route needs the logged-in user's community ID, read at click
                // time.
                RouteManager.getInstance().toRelevanceCarActivity(this, UserManager.getInstance().getUserModel().getCommunityID());
                break;
            default:
                break;
        }

    }

    @Override
    public void onEventMainThread(ClickEvent event) {

        // Each of these three types closes the screen; any other type only reaches the base
        // handler.
        switch (event.type) {

            case TO_CHARGE_APPLY_LIST:
                finish();
                break;

            case TO_CAR_APPLY_LIST:

                finish();
                break;

            case TO_DECOTATE_APPLY_LIST:

                finish();
                break;

        }

        // The base handler runs for every event after the switch, including events that just
        // called finish().
        super.onEventMainThread(event);
    }
}
