/*
 * Drives a second home tab of web-page shortcuts gated by the same two membership flags as the
 * first tab. initData sets userstatus from the stored CommunityID. getData's asynchronous callback
 * sets CommunitySize and writes the matching building, unit and doorplate back into the saved
 * user. Each tap builds a page URL with the user's IDs when both flags are 1. Otherwise it falls
 * back to community 1, and only the complaint entry requires a login.
 */
package com.dalmevik.splife.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyCommuinityListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 在线社区
 */

public class Home_fragment_two extends BaseFragment implements View.OnClickListener {

    private LinearLayout layoutKeyRepairs;      //物业报修
    private LinearLayout layoutOnlineApply;     //在线申请
    private LinearLayout layoutOnlinePay;       //在线缴费
    private LinearLayout layout_complaint;      //投诉建议
    /**
     * 1 when the stored CommunityID is nonzero, 0 otherwise. It stays 0 for logged-out users.
     */
    private int userstatus;
    /**
     * 1 after the community-list response contains any entry, otherwise 0. Taps made before the
     * response arrives use the community-1 fallback.
     */
    private int CommunitySize;

    @Override
    protected void initView(View view) {

        layoutKeyRepairs = (LinearLayout) view.findViewById(R.id.layoutKeyRepairs);
        layoutOnlineApply = (LinearLayout) view.findViewById(R.id.layoutOnlineApply);
        layoutOnlinePay = (LinearLayout) view.findViewById(R.id.layoutOnlinePay);
        layout_complaint = (LinearLayout) view.findViewById(R.id.layout_complaint);

    }

    /**
     * Unlike the first tab, no bill list is requested here. Only the membership flags and the
     * saved address fields are updated.
     */
    @Override
    protected void initData() {
        if (UserManager.getInstance().isLogin()) {
            getData(UserManager.getInstance().getUserModel().getUserID());
            if (UserManager.getInstance().getUserModel().getCommunityID() == 0)
                userstatus = 0;   //0未加入
            else {
                userstatus = 1;  //1加入
            }
        }
    }


    /**
     * Requests the community list for userId, then records whether it is nonempty and copies the
     * matching entry's address fields into the saved user model.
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
                // For example, two entries give 1 and none give 0. The entry count itself is not
                // kept.
                if (myCommuinityListModel.getData().size() > 0)
                    CommunitySize = 1;    //用户小区信息有列表
                else
                    CommunitySize = 0;          //用户无小区信息
                for (int i = 0; i < myCommuinityListModel.getData().size(); i++) {
                    // Only entries whose community ID equals the stored one are copied. If several
                    // match, each is saved and the last one stays.
                    if (UserManager.getInstance().getUserModel().getCommunityID() == myCommuinityListModel.getData().get(i).getCommunityID()) {
                        userModel = new UserModel();
                        userModel = UserManager.getInstance().getUserModel();
                        userModel.setBuildingNo(myCommuinityListModel.getData().get(i).getBuildindNo());
                        userModel.setBuildingUnit(myCommuinityListModel.getData().get(i).getBuildingUnit());
                        // Integer.valueOf throws NumberFormatException when the doorplate string
                        // is not numeric.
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
                // Dismisses the loading indicator after the stream completes.
                cancelLoading();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.home_fragment_two_layout;
    }

    @Override
    protected void initListener(View view) {

        layoutOnlineApply.setOnClickListener(this);
        layoutOnlinePay.setOnClickListener(this);
        layout_complaint.setOnClickListener(this);
        layoutKeyRepairs.setOnClickListener(this);
    }

    /**
     * Three of the four entries open a page whatever the user's state. Only the complaint entry
     * sends logged-out users to login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutKeyRepairs:      //小区报修
                // Identical to the first tab's repair entry. Joined users get their own
                // CommunityID, and everyone else gets community 1.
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
            case R.id.layoutOnlineApply: //在线申请
                // Read before the login check. Logged-in but unjoined users still pass their own
                // UserID and phone, with CommunityID 1.
                UserModel userModel = UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1) //用户小区信息有列表
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=1" + "&UserID=" + userModel.getUserID() + "&CommunityID=" + userModel.getCommunityID() + "&Phone=" + userModel.getPhone());
                    else
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=1" + "&UserID=" + userModel.getUserID() + "&CommunityID=" + 1 + "&Phone=" + userModel.getPhone());

                } else
                    RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=1" + "&UserID=" + 0 + "&CommunityID=" + 1);
                break;
            case R.id.layoutOnlinePay: //在线缴费

                // Same three-way URL choice as online apply, but with Type=2.
                UserModel userModel1 = UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1) //用户小区信息有列表
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=2" + "&UserID=" + userModel1.getUserID() + "&CommunityID=" + userModel1.getCommunityID() + "&Phone=" + userModel1.getPhone());

                    else
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=2" + "&UserID=" + userModel1.getUserID() + "&CommunityID=" + 1 + "&Phone=" + userModel1.getPhone());
                } else
                    RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=2" + "&UserID=" + 0 + "&CommunityID=" + 1);
                break;

            case R.id.layout_complaint: //投诉建议

                // Joined users send their own IDs. Logged-in users who have not joined send their
                // UserID with CommunityID 1.
                UserModel userModel3 = UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus == 1) //用户小区信息有列表
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/SubmitSuggest.aspx?UserID=" + userModel3.getUserID() + "&CommunityID=" + userModel3.getCommunityID());
                    else
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.example/" + "/CommunityHtmlPages/SubmitSuggest.aspx?UserID=" + userModel3.getUserID() + "&CommunityID=" + 1);
                } else {
                    // The only entry in this tab that refuses logged-out users. It shows a toast
                    // and opens the login screen.
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }
                break;

        }
    }
}
