/*
 * Drives a home tab: it binds a grid of shortcut views, checks the saved user's community
 * membership and routes each tap to a screen or web page. initData sets userstatus at once from
 * the stored CommunityID, while getData and getPayList update CommunitySize and tv_my_pay later
 * from network callbacks. Most shortcuts open only when both flags equal 1. Otherwise they send
 * the user to login or to the apply-for-community screen. An UPDATE_HOME event hides the
 * pending-bill label again.
 */
package com.dalmevik.splife.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.All_life_serviceActivity;
import com.dalmevik.splife.common.MyAlipayUtil;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyCommuinityListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.payModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 生活
 */

public class Home_fragment_one extends BaseFragment implements View.OnClickListener {

    private RelativeLayout layout_wuye_pay;//物业缴费

    private LinearLayout layout_baoxiu;   //保修
    private LinearLayout layout_life_pay;   //生活缴费
    private LinearLayout layout_open_door;//出入开门
    private LinearLayout layout_car_card;  //车位车卡
    private LinearLayout layout_renovation; //全部生活服务
    private LinearLayout layout_visit_break;      //我的钥匙
    private LinearLayout layoutRecommend;      //物业推荐
    private LinearLayout layoutKeyRepairs;      //物业报修

    /**
     * 1 when the stored user model has a nonzero CommunityID, 0 otherwise. It is set synchronously
     * in initData and never reset afterwards.
     */
    private int userstatus;
    /**
     * 1 once the community-list response holds at least one entry, 0 if it is empty. It keeps its
     * default 0 until getData's onNext runs, so a gated tap made before the response arrives leads
     * to the apply screen.
     */
    private int CommunitySize;
    /**
     * Pending-bill label. It is visible only when getPayList returns a nonempty bill list, and
     * hidden when the user is logged out or an UPDATE_HOME event arrives.
     */
    private TextView tv_my_pay;

    /**
     * Binds every view field. initListener and the network callbacks dereference these fields, so
     * they must be assigned first.
     */
    @Override
    protected void initView(View view) {
        layout_baoxiu = (LinearLayout) view.findViewById(R.id.layout_baoxiu);
        layout_life_pay = (LinearLayout) view.findViewById(R.id.layout_life_pay);
        layout_wuye_pay = (RelativeLayout) view.findViewById(R.id.layout_wuye_pay);
        layout_open_door = (LinearLayout) view.findViewById(R.id.layout_open_door);
        layout_car_card = (LinearLayout) view.findViewById(R.id.layout_car_card);
        layout_renovation = (LinearLayout) view.findViewById(R.id.layout_renovation);
        layout_visit_break = (LinearLayout) view.findViewById(R.id.layout_visit_break);
        layoutRecommend = (LinearLayout) view.findViewById(R.id.layoutRecommend);
        layoutKeyRepairs = (LinearLayout) view.findViewById(R.id.layoutKeyRepairs);
        tv_my_pay = (TextView) view.findViewById(R.id.tv_my_pay);
    }

    @Override
    protected void initData() {
        // When logged out, no request is made, both flags stay 0 and the bill label is hidden.
        if (UserManager.getInstance().isLogin()) {
            // The request starts before userstatus is assigned, but CommunitySize changes only in
            // the asynchronous callback.
            getData(UserManager.getInstance().getUserModel().getUserID());
            if (UserManager.getInstance().getUserModel().getCommunityID() == 0)
                userstatus = 0;   //0未加入
            else {
                userstatus = 1;  //1加入
                // Bills are requested only for users with a community. A user whose CommunityID is
                // 0 never has tv_my_pay made visible by this fragment.
                getPayList();    //如果用户加入小区 则开始获取待缴账单
            }
        } else
            tv_my_pay.setVisibility(View.GONE);
    }

    private void getPayList() {
        // Asks for page 1 with a page size of 2000 for the stored community and user, so a single
        // page is expected to cover every pending bill.
        new NetService().myPayList(1, 2000, UserManager.getInstance().getUserModel().getCommunityID(), UserManager.getInstance().getUserModel().getUserID(), "", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // A null data list and an empty one both hide the label. Any entry at all shows
                // it.
                payModel payModel = new Gson().fromJson(s, payModel.class);
                if (payModel.getData() != null && payModel.getData().size() > 0)
                    tv_my_pay.setVisibility(View.VISIBLE);
                else
                    tv_my_pay.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only printed, so tv_my_pay keeps whatever visibility it had before.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Fetches the user's community list to set CommunitySize. It also copies building, unit and
     * doorplate from the entry matching the stored CommunityID into the saved user model.
     */
    private void getData(int userId) {
        //获取用户的小区信息
        new NetService().MyCommunityList(userId, 1, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String str) {
                Log.i("Dalmevik", "小区状态" + str);
                UserModel userModel = null;
                MyCommuinityListModel myCommuinityListModel = new Gson().fromJson(str, MyCommuinityListModel.class);
                // Only emptiness is recorded. For example, a list of three entries gives 1 and an
                // empty list gives 0.
                if (myCommuinityListModel.getData().size() > 0)
                    CommunitySize = 1;    //用户小区信息有列表
                else
                    CommunitySize = 0;          //用户无小区信息
                for (int i = 0; i < myCommuinityListModel.getData().size(); i++) {
                    // Matching uses the stored CommunityID. With a stored ID of 12 and entries for
                    // 7 and 12, only the second entry's address is copied. If several entries
                    // share the ID, each one is saved in turn and the last one wins.
                    if (UserManager.getInstance().getUserModel().getCommunityID() == myCommuinityListModel.getData().get(i).getCommunityID()) {
                        userModel = new UserModel();
                        // The stored model itself is modified and saved back, so other readers of
                        // UserManager see the new address fields.
                        userModel = UserManager.getInstance().getUserModel();
                        userModel.setBuildingNo(myCommuinityListModel.getData().get(i).getBuildindNo());
                        userModel.setBuildingUnit(myCommuinityListModel.getData().get(i).getBuildingUnit());
                        // Integer.valueOf throws NumberFormatException for a non-numeric doorplate
                        // string, and the exception escapes onNext.
                        userModel.setDoorplateID(Integer.valueOf(myCommuinityListModel.getData().get(i).getDoorplate()));
                        UserManager.getInstance().save(userModel);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.d("Dalmevik", "获取我的小区网络异常");
                t.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Dismisses the loading indicator once the community-list stream completes.
                cancelLoading();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.home_fragment_one_layout;
    }

    @Override
    protected void initListener(View view) {
        layout_baoxiu.setOnClickListener(this);
        layout_life_pay.setOnClickListener(this);
        layout_wuye_pay.setOnClickListener(this);
        layout_open_door.setOnClickListener(this);
        layout_car_card.setOnClickListener(this);
        layout_renovation.setOnClickListener(this);
        layout_visit_break.setOnClickListener(this);
        layoutRecommend.setOnClickListener(this);
        layoutKeyRepairs.setOnClickListener(this);
        view.findViewById(R.id.layout_serve).setOnClickListener(this);
    }

    @Override
    public void onEventMainThread(ClickEvent event) {

        switch (event.type) {
            case UPDATE_HOME:
                Log.d("Dalmevik", "00获取退出登录");
                tv_my_pay.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Gated entries follow one pattern. A logged-out user gets a toast and the login screen. A
        // logged-in user without both flags at 1 goes to the apply-community screen with argument
        // 0. Otherwise the feature opens.
        switch (v.getId()) {
            case R.id.layout_wuye_pay:
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1)
                        RouteManager.getInstance().toOnlinePayActivity(getContext());//物业缴费
                    else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(), 0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }
                break;
            case R.id.layout_open_door: //出入开门
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1)
                        RouteManager.getInstance().ToPassActivity(getContext(), 0);
                    else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(), 0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getActivity());
                }
                break;
            case R.id.layout_car_card: //车位车卡

                // Read before the login check but used only in the joined branch.
                UserModel userModel = UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1) {
                        // The page URL carries the stored UserID and CommunityID as query
                        // parameters.
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/SmartParkingPages/index.aspx?UserID=" + userModel.getUserID() + "&CommunityID=" + userModel.getCommunityID());
                    } else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(), 0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }
                break;
            case R.id.layout_baoxiu: //保修
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1)
                        RouteManager.getInstance().toRepairsApplySeviceActivity(getContext());
                    else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(), 0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getActivity());
                }
                break;
            case R.id.layout_life_pay: //生活缴费
                // Needs no login. When the payment client is installed, an ACTION_VIEW intent with
                // the fixed URI hands off to it. Otherwise only a toast appears.
                if (MyAlipayUtil.hasInstalledAlipayClient(getActivity())) {
                    Uri alipayUrl = Uri.parse("alipays://platformapi/startapp?appId=20000193");
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                } else
                    showToast("未检测到支付宝");
                break;
            case R.id.layout_renovation://全部生活服务
                // Both this entry and the serve entry open without any login or membership check.
                startActivity(new Intent(getContext(), All_life_serviceActivity.class));
                break;
            case R.id.layout_serve://便民服务
                RouteManager.getInstance().toServiceActivity(getContext());
                break;
            case R.id.layout_visit_break://我的钥匙
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1)
                        RouteManager.getInstance().ToMyKeysActivity(getContext(), 1);
                    else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(), 0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");

                    RouteManager.getInstance().toLogin(getContext());
                }
                break;
            case R.id.layoutRecommend:      //物业推荐
                // Never blocks the user. Users who are not logged in or not joined get the same
                // page for community 1, and only joined users get their own CommunityID.
                UserModel userModel1 = UserManager.getInstance().getUserModel();
                //优先判断是否登录
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1)
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=1&CommunityID=" + userModel1.getCommunityID());
                    else
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=1&CommunityID=" + 1);

                } else {
                    //没有登录默认使用小区1
                    RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=1&CommunityID=" + 1);
                }
                break;
            case R.id.layoutKeyRepairs:      //小区报修
                // Same fallback as the recommend entry, but with Type=2. Anyone who is not a
                // joined user sees community 1.
                UserModel userModel2 = UserManager.getInstance().getUserModel();
                //优先判断是否登录
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1)
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=2&CommunityID=" + userModel2.getCommunityID());
                    else
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=2&CommunityID=" + 1);
                } else
                    //没有登录默认使用小区1
                    RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=2&CommunityID=" + 1);
                break;

        }

    }
}
