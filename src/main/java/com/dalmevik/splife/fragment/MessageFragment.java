package com.dalmevik.splife.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.BaseActivity;
import com.dalmevik.splife.adapter.SwiperAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.event.LoginEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.model.NotRead;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "MessageFragment";

    private List<CommunityModel> models = new ArrayList<>();

    private View vMsgDot;
    private RollPagerView rollPagerView;
    private SwiperAdapter swiperAdapter;
    private List<String> list = new ArrayList<>();
    private TextView go_back;

    @Override
    protected void initView() {
        rollPagerView = (RollPagerView) findViewById(R.id.roll_view_pager);
        vMsgDot = findViewById(R.id.iv_msg_dot);
        go_back = (TextView) findViewById(R.id.go_back);

    }

    @Override
    protected void initData() {
        swiperAdapter = new SwiperAdapter(this, list);
        rollPagerView.setAdapter(swiperAdapter);
        rollPagerView.setPlayDelay(3000);//播放时间
        rollPagerView.setAnimationDurtion(500);//切换动画时长
        rollPagerView.setAdapter(swiperAdapter);
        rollPagerView.setHintView(new ColorPointHintView(this, Color.BLACK, Color.WHITE));
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!models.get(position).getUrlPath().equals("")) {
                    RouteManager.getInstance().toWebView(MessageFragment.this, models.get(position).getUrlPath());
                } else if (!models.get(position).getSaveText().equals("") || !models.get(position).getVideoName().equals("")) {
                    RouteManager.getInstance().toWebView(MessageFragment.this, "https://cloud.portal.example//AdDetail.aspx?id=" + models.get(position).getBannerID());
                }
            }
        });
        getBannerList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.layoutNews).setOnClickListener(this);
        findViewById(R.id.layoutMessage).setOnClickListener(this);
        findViewById(R.id.SysNotice).setOnClickListener(this);
        go_back.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        getNotRead();
        super.onResume();
    }

    private void getBannerList() {
        new NetService().GetCommonBannerList(30, 1, new Observer<CommonList<CommunityModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityModel> list) {
                //解析数据

                if (list.getData() != null && list.getData().size() > 0 && list.getStatus() > 0) {
                    MessageFragment.this.list.clear();
                    models.clear();
                    swiperAdapter.notifyDataSetChanged();
                    List<CommunityModel> data = list.getData();

                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Banners without an image are left out of both lists, so the pager
                            // positions match models positions used by the click handler.
                            if (!StringUtil.isEmpty(data.get(i).getBannerImg())) {
                                models.add(data.get(i));
                                MessageFragment.this.list.add(Utils.getPath(data.get(i).getBannerImg()));
                            }
                        }
                        swiperAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (list.getSuccessStr() != null && list.getSuccessStr().trim().length() > 0)
                        showToast(list.getSuccessStr());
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

    @Override
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            getBannerList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutNews:
                RouteManager.getInstance().toNoticeListActivity(MessageFragment.this, 1);
                break;
            case R.id.layoutMessage:
                if (UserManager.getInstance().isLogin()) {
                    RouteManager.getInstance().toMessageListActivity(this,0);
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(this);
                }
                break;
            case R.id.SysNotice:
                RouteManager.getInstance().toNoticeListActivity(MessageFragment.this, 2);
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * 系统消息和物业通知的数量
     */
    private void getNotRead() {
        NetService netService = new NetService();
        if (UserManager.getInstance().isLogin()) {
            netService.getUserNotRead(UserManager.getInstance().getUserModel().getUserID(), 6, 0, 0, new Observer<NotRead>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(NotRead notRead) {
                    if (notRead.getStatus() > 0) {
                        vMsgDot.setVisibility(View.VISIBLE);
                    } else {
                        vMsgDot.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }

            });
        }
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        switch (event.type) {
            case CHANGE_MSG_DOT:
                vMsgDot.setVisibility((Integer) event.data);
                break;
            case CHANGE_COMMUNITY: {
                getBannerList();
            }
        }
        super.onEventMainThread(event);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;

    }

}
