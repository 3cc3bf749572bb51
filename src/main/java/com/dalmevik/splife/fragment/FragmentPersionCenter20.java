/*
 * Drives the personal-center screen: it shows the signed-in user's name, avatar, room count and
 * community, routes taps to other screens, and shows staff-only office entries according to
 * comma-separated identity codes on the first stored staff record. User data lives in the
 * UserManager singleton. GetUserInfo, getStaffList and the avatar upload fetch from the server,
 * write the result back into that model and then update views. getStaffList posts
 * UpdateStaffMenus, and onEventMainThread answers it by rebuilding the screen through InitData.
 * Each StaffAuthority call is preceded by ResetStaffAuthority, and an avatar change runs
 * selectPic, onActivityResult, uploads, operationImage and upMyHeadIcon in that order.
 */
package com.dalmevik.splife.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.GlideCircleTransform;
import com.dalmevik.splife.activity.MyC_and_nearbyCActivity;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.UserModel20;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;
import com.dalmevik.splife.utils.ImageUtils;
import com.dalmevik.splife.utils.ToastUtil;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.GlideLoader;
import com.tencent.smtt.sdk.CookieManager;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Serves as the click listener for every entry registered in initView except EdtUserName, which
 * has its own listener, and as the pull-to-refresh listener.
 */
public class FragmentPersionCenter20 extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    private ImageView UserAvatar;
    private LinearLayout Setting;
    private TextView EdtUserName;
    private TextView UserHouses;
    private TextView CommunityName;
    private LinearLayout MyCommunity, MyHouse;
    private LinearLayout MyPayment, MyRepairs, MyInvite;
    private LinearLayout OfficeArea, Office;
    private LinearLayout OfficeRepair, OfficeRepairHistory, OfficeParking, OfficeXujian, OfficeOrderApply, OfficeInspectionHistory, OfficeRepairChart, OfficePaymentChart;
    /**
     * Replaced by the path list that the image selector returns in onActivityResult, so it holds
     * only the most recent selection.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Pull-down refresh only re-requests user info; initView turns load-more off.
     */
    private SwipeToLoadLayout swipeToLoadLayout;


    @Override
    protected int getContentView() {
        return R.layout.fragment_pcenter20;
    }

    @Override
    public void onClick(View v) {
        // Every tap handled here needs a login. Without one, no case runs and the user gets a
        // toast and is sent to the login screen.
        if (IsLogin()) {
            UserModel userModel = UserManager.getInstance().getUserModel();
            switch (v.getId()) {
                case R.id.Setting:    //设置界面
                    RouteManager.getInstance().toSettingActivity(getActivity());
                    break;
                case R.id.CommunityName:  //进入切换小区
                    if (IsLogin()) {
                        startActivity(new Intent(getContext(), MyC_and_nearbyCActivity.class));
                    } else {
                        RouteManager.getInstance().toLogin(getContext());
                    }
                    break;
                case R.id.MyCommunity:  //我的小区
                    RouteManager.getInstance().toMyCommunityList(getActivity());
                    break;
                case R.id.MyHouse:  //我的房屋
                    RouteManager.getInstance().toMy_houseActivity(getActivity());
                    break;
                case R.id.MyPayment: //我的缴费
                    RouteManager.getInstance().toMyPaymentActivity(getActivity());
                    break;
                case R.id.MyRepairs:  //我的报修
                    RouteManager.getInstance().toRepairApplicationActivity(getActivity());
                    break;
                case R.id.MyInvite:  //我的邀请
                    RouteManager.getInstance().toMyInvite(getActivity());
                    break;
                case R.id.MyApply:  //在线申请
                    RouteManager.getInstance().toOnlineApplyActivity(getActivity());
                    break;
                case R.id.MyInviteCode:  //我的邀请码
                    RouteManager.getInstance().toInviteCode(getActivity());
                    break;
                case R.id.MyIntegral:  //我的云豆
                    RouteManager.getInstance().toMy_integralActivity(getActivity());
                    break;
                case R.id.MyCard:  //一卡通
                    RouteManager.getInstance().toCardActivity(getActivity());
                    break;
                case R.id.MyProfitCash:  //活动提现
                    RouteManager.getInstance().toActivityMontyProfitCash(getActivity());
                    break;
                case R.id.Office:  //进入物业办公
                    // IdentityID comes from the first staff entry. The Office entry is only made
                    // visible when that entry's identity codes include 13, so the list is
                    // non-empty whenever this entry can be tapped.
                    String url = "https://cloud.app.example//TokenAuth/TokenAuth.aspx?UserID=" + userModel.getUserID() +
                            "&UserName=" + userModel.getUserName() + "&CommunityID=" + UserManager.getInstance().getUserModel().getCommunityID() + "&IdentityID=" + UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes()
                            + "&token=" + userModel.getToken() + "&HtmlType=1";
                    // token 不写入日志
                    MethodUtils.Log("物业办公入口：" + url.substring(0, url.indexOf("&token=")));
                    RouteManager.getInstance().towebActivity(getContext(), url);
                    break;
                case R.id.OfficeRepair:
                    RouteManager.getInstance().toSearchHistoryActivity(getActivity(), false);
                    break;
                case R.id.OfficeRepairHistory:
                    RouteManager.getInstance().toMyRepairListActivity(getActivity());
                    break;
                case R.id.OfficeParking:  //停车场管理入口
                    // Unlike the Office URL, IdentityID is wrapped in commas here. For identity
                    // codes "1,15" the query carries "&IdentityID=,1,15,". The logged prefix is
                    // cut at "&token=", which this URL always contains, so indexOf never returns
                    // -1.
                    String urlParking = "https://cloud.app.example//TokenAuth/TokenAuth.aspx?UserID=" + UserManager.getInstance().getUserModel().getUserID() +
                            "&UserName=" + userModel.getUserName() + "&CommunityID=" + UserManager.getInstance().getUserModel().getCommunityID() + "&IdentityID=," + UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes() + ",&token=" + userModel.getToken() + "&HtmlType=3";
                    // token 不写入日志
                    MethodUtils.Log("车场管理入口：" + urlParking.substring(0, urlParking.indexOf("&token=")));
                    RouteManager.getInstance().towebActivity(getActivity(), urlParking);
                    break;
                case R.id.OfficeXujian:
                    RouteManager.getInstance().toMyInspectActivity(getActivity());
                    break;
                case R.id.OfficeOrderApply:
                    RouteManager.getInstance().toOfficeList(getActivity(), 2, 1);  //进入物业办公接单界面
                    break;
                case R.id.OfficeInspectionHistory:
                    RouteManager.getInstance().toPollingHisActivity(getActivity());
                    break;
                case R.id.OfficeRepairChart:
                    RouteManager.getInstance().toChartShowActivity(getActivity(), 1);
                    break;
                case R.id.OfficePaymentChart:
                    RouteManager.getInstance().toChartShowActivity(getActivity(), 3);
                    break;
                // The avatar tap starts the picker. Its result comes back through onActivityResult
                // under request code 1002.
                case R.id.UserAvatar:
                    selectPic();

            }
        } else {
            MethodUtils.MyToastBottom(getActivity(), "请登录后操作");
            RouteManager.getInstance().toLogin(getActivity());
        }
    }

    private void selectPic() {
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(1)
                .showCamera()
                // 保存文件的路径
                .filePath("/temp/picture")
                .singleSelect()
                .showCamera()
                // 裁剪
                .crop()
                // 请求码
                .requestCode(1002)
                .build();
        // The request code set above must match the 1002 that onActivityResult checks, or the
        // picked image is ignored.
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Intent, leaves the avatar and pathList
        // unchanged.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // Each returned path starts its own upload, and each upload shows and cancels the
            // shared loading indicator.
            pathList = data.getStringArrayListExtra("select_result");
            for (String path : pathList) {
                uploads(path);
            }
        }
    }

    public void uploads(String path) {
        // Both callbacks cancel this indicator: onResponse before parsing, and onFailure.
        showLoading("正在上传...");
        // A new Retrofit client is built on every upload from the current host. The scalars
        // converter is added first, so the String response body reaches onResponse as raw text for
        // JSONObject.
        Retrofit uploads = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The request sends a recompressed copy written to the cache directory, not the file the
        // user picked.
        File files = operationImage(path);
        NetGet getRequest = uploads.create(NetGet.class);
        //创建RequestBody，遵循form表单上传的multipart/form-data格式
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files);
        //创建参数
        MultipartBody.Part formData = MultipartBody.Part.createFormData("uploaded_file", files.getName(), requestBody);
        //执行请求
        Call<String> call = getRequest.uploadImage("UploadFile", 0, formData);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Cancelling before parsing means a JSONException, which is only printed, still
                // leaves the indicator closed.
                cancelLoading();
                try {
                    if (response.body() == null) {
                        showToast("图片上传失败");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("Status");

                    // Any positive Status counts as success. Only the first element of the Data
                    // array is read, and its FilePath becomes the new avatar path.
                    if (status > 0) {
                        JSONObject data = jsonObject.getJSONArray("Data").getJSONObject(0);
                        UserModel userModel = UserManager.getInstance().getUserModel();
                        UserManager.getInstance().save(userModel);
                        upMyHeadIcon(data.getString("FilePath"));
                    } else {
                        showToast("图片上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                cancelLoading();
                showToast("图片上传失败");
                // A network failure shows two toasts, the fixed message and then the throwable's
                // own message.
                showToast(t.getMessage());
            }
        });
    }

    /**
     * Records the uploaded image path as the user's avatar on the server and, once the server
     * confirms, loads it into UserAvatar. The stored UserModel is not changed here; the avatar is
     * read from the server again in GetUserInfo.
     */
    public void upMyHeadIcon(final String avatarimage) {
        NetService_Z netService_z = new NetService_Z();
        UserModel userModel = UserManager.getInstance().getUserModel();
        netService_z.UpMyHeadIcon(userModel.getUserID(), avatarimage, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int Status = object.getInt("Status");
                    if (Status > 0) {
                        showToast("修改成功！");
                        String userImgurl = avatarimage;
                        // Paths the server returns without an http scheme are treated as relative
                        // and prefixed with the current host. For example, "/upload/a.jpg" becomes
                        // host + "/upload/a.jpg".
                        if (!avatarimage.startsWith("http")) {
                            userImgurl = HostManager.getInstance().GetHost() + avatarimage;
                        }
                        // The image is drawn through GlideCircleTransform. rlogo stands in while
                        // loading and if the load fails.
                        Glide.with(getActivity()).load(userImgurl).transform(new GlideCircleTransform(getActivity())).placeholder(R.drawable.rlogo).error(R.drawable.rlogo).dontAnimate().into(UserAvatar);
                    } else {
                        // On a non-positive Status, the server's SuccessStr text is shown as the
                        // message.
                        showToast(object.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Decodes the picked image, compresses it with Utils.compressImage and writes it to a new file
     * in a "cache" subfolder. Returns that file, or null when the subfolder cannot be created.
     */
    public File operationImage(String path) {
        Bitmap bit = BitmapFactory.decodeFile(path);
        //获取缓存目录
        File externalCacheDir = null;
        // The external cache is used when external storage is mounted or is built in, and the
        // internal cache otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            //获取外部存储上的缓存路径
            externalCacheDir = getActivity().getExternalCacheDir();
        } else {
            //获取内部存储中的缓存路径
            externalCacheDir = getActivity().getCacheDir();
        }

        File cacheDir = new File(externalCacheDir.getAbsolutePath() + "/cache");
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                // A failed mkdirs ends the method early with null, and nothing is written.
                return null;
            }
        }
        // The current millisecond time followed by "temp.jpg" makes each name distinct, so each
        // upload writes a new file rather than overwriting an earlier one.
        File file = new File(cacheDir, System.currentTimeMillis() + "temp.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The compressed bitmap replaces the decoded one and is what saveBitmapFile writes into
        // the file created above.
        bit = Utils.compressImage(bit);
        Utils.saveBitmapFile(bit, file);
        return file;
    }

    private boolean IsLogin() {
        return UserManager.getInstance().isLogin();
    }

    @Override
    protected void initView(View view) {
        // Only pull-down refresh is used, so load-more is disabled right after the layout is
        // found.
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);

        UserAvatar = (ImageView) view.findViewById(R.id.UserAvatar);
        Setting = (LinearLayout) view.findViewById(R.id.Setting);
        EdtUserName = (TextView) view.findViewById(R.id.EdtUserName);
        UserHouses = (TextView) view.findViewById(R.id.UserHouses);
        CommunityName = (TextView) view.findViewById(R.id.CommunityName);
        Setting.setOnClickListener(this);
        CommunityName.setOnClickListener(this);

        MyCommunity = (LinearLayout) view.findViewById(R.id.MyCommunity);
        MyHouse = (LinearLayout) view.findViewById(R.id.MyHouse);
        MyPayment = (LinearLayout) view.findViewById(R.id.MyPayment);
        MyRepairs = (LinearLayout) view.findViewById(R.id.MyRepairs);
        MyCommunity.setOnClickListener(this);
        MyHouse.setOnClickListener(this);
        MyPayment.setOnClickListener(this);
        MyRepairs.setOnClickListener(this);
        MyInvite = (LinearLayout) view.findViewById(R.id.MyInvite);
        MyInvite.setOnClickListener(this);
        view.findViewById(R.id.MyApply).setOnClickListener(this);
        view.findViewById(R.id.MyInviteCode).setOnClickListener(this);
        view.findViewById(R.id.MyIntegral).setOnClickListener(this);
        view.findViewById(R.id.MyCard).setOnClickListener(this);
        view.findViewById(R.id.MyProfitCash).setOnClickListener(this);

        // A name tap opens the profile screen when logged in, or the login screen otherwise.
        // Unlike onClick, it shows no toast.
        EdtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsLogin()) {
                    RouteManager.getInstance().toPersonInfoActivity(getContext());
                } else {
                    RouteManager.getInstance().toLogin(getContext());
                }
            }
        });
        UserAvatar.setOnClickListener(this);


        OfficeArea = (LinearLayout) view.findViewById(R.id.OfficeArea);
        Office = (LinearLayout) view.findViewById(R.id.Office);
        OfficeRepair = (LinearLayout) view.findViewById(R.id.OfficeRepair);
        OfficeRepairHistory = (LinearLayout) view.findViewById(R.id.OfficeRepairHistory);
        OfficeParking = (LinearLayout) view.findViewById(R.id.OfficeParking);
        OfficeXujian = (LinearLayout) view.findViewById(R.id.OfficeXujian);
        OfficeOrderApply = (LinearLayout) view.findViewById(R.id.OfficeOrderApply);
        OfficeInspectionHistory = (LinearLayout) view.findViewById(R.id.OfficeInspectionHistory);
        OfficeRepairChart = (LinearLayout) view.findViewById(R.id.OfficeRepairChart);
        OfficePaymentChart = (LinearLayout) view.findViewById(R.id.OfficePaymentChart);
        Office.setOnClickListener(this);
        OfficeRepair.setOnClickListener(this);
        OfficeRepairHistory.setOnClickListener(this);
        OfficeParking.setOnClickListener(this);
        OfficeXujian.setOnClickListener(this);
        OfficeOrderApply.setOnClickListener(this);
        OfficeInspectionHistory.setOnClickListener(this);
        OfficeRepairChart.setOnClickListener(this);
        OfficePaymentChart.setOnClickListener(this);
        // Office entries start hidden; initData or InitData later shows the ones the stored
        // identity codes grant.
        ResetStaffAuthority();

    }

    /**
     * This hides every staff-only entry so that StaffAuthority can show entries only for the
     * current identity codes. Without this reset, entries from an earlier login or community would
     * stay visible.
     */
    private void ResetStaffAuthority() {  //取消掉员工身份权限设置
        OfficeArea.setVisibility(View.GONE);
        OfficeRepair.setVisibility(View.GONE);
        Office.setVisibility(View.GONE);
        OfficeRepairHistory.setVisibility(View.GONE);
        OfficeParking.setVisibility(View.GONE);
        OfficeXujian.setVisibility(View.GONE);
        OfficeOrderApply.setVisibility(View.GONE);
        OfficeInspectionHistory.setVisibility(View.GONE);
        OfficeRepairChart.setVisibility(View.GONE);
        OfficePaymentChart.setVisibility(View.GONE);
    }


    /**
     * Shows office entries for each identity code in the first staff entry's comma-separated
     * IdentityTypes. Nothing is hidden here, so it relies on ResetStaffAuthority running first.
     * With no model, no staff entry, or null or empty IdentityTypes, it leaves every entry as it
     * was.
     */
    private void StaffAuthority() {
        if (UserManager.getInstance().getUserModel() != null && UserManager.getInstance().getUserModel().getStaffList().size() > 0) {
            if (UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes() != null && UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes().length() > 0) {
                // For "1,13" the array is ["1","13"]: repair and repair-history are shown for 1
                // and Office for 13, index ends at 2, and OfficeArea becomes visible.
                String[] identityTypes = UserManager.getInstance().getUserModel().getStaffList().get(0).getIdentityTypes().split(",");
                int index = 0;
                // A string made only of commas, such as ",", splits into an empty array, which
                // lands in the else branch.
                if (identityTypes.length > 0) {
                    for (String identity : identityTypes) {
                        if ("1".equals(identity)) {          //工程维修
                            OfficeRepair.setVisibility(View.VISIBLE);
                            OfficeRepairHistory.setVisibility(View.VISIBLE);
                            index++;
                            MethodUtils.Log("获得维修派单权限");
                        } else if ("2".equals(identity)) {   //设备巡检
                            OfficeXujian.setVisibility(View.VISIBLE);
                            OfficeInspectionHistory.setVisibility(View.VISIBLE);
                            index++;
                            MethodUtils.Log("获得设备巡检权限");
                        } else if ("3".equals(identity)) {   //接单
                            OfficeOrderApply.setVisibility(View.VISIBLE);
                            index++;
                            MethodUtils.Log("获得报修接单申请权限");
                        } else if ("6".equals(identity)) {   //报修统计
                            OfficeRepairChart.setVisibility(View.VISIBLE);
                            index++;
                            MethodUtils.Log("获得报修统计权限");
                        } else if ("7".equals(identity)) {   //缴费统计
                            OfficePaymentChart.setVisibility(View.VISIBLE);
                            index++;
                            MethodUtils.Log("获得缴费统计权限");
                        } else if ("13".equals(identity)) {   //物业办公
                            Office.setVisibility(View.VISIBLE);
                            index++;
                            MethodUtils.Log("获得物业办公管理权限");
                        } else if ("15".equals(identity)) {   //停车场管理
                            OfficeParking.setVisibility(View.VISIBLE);
                            index++;
                            MethodUtils.Log("获得停车场管理权限");
                        }
                    }
                } else {
                    OfficeArea.setVisibility(View.GONE);
                }
                // Codes not matched above, such as "4", add nothing to index. OfficeArea is shown
                // only when at least one entry was turned on.
                if (index > 0) {
                    OfficeArea.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void initListener(View view) {

    }

    /**
     * Builds office menus from the stored model alone, with no network call; ResetStaffAuthority
     * runs first so that only the current codes end up visible.
     */
    @Override
    protected void initData() {
        ResetStaffAuthority();
        StaffAuthority();
    }

    /**
     * Redraws the whole header and office area from the stored UserModel. It is called on login,
     * profile update and staff-menu update events.
     */
    private void InitData() {
        if (IsLogin()) {
            // GetUserInfo answers later. The name and room count set below come from the stored
            // model, and the room count is overwritten when that response arrives.
            GetUserInfo();
            UserModel userModel = UserManager.getInstance().getUserModel();
            // An empty user name falls back to the login number.
            if (TextUtils.isEmpty(userModel.getUserName())) {
                EdtUserName.setText(userModel.getLoginNo());
            } else {
                EdtUserName.setText(userModel.getUserName());
            }
            UserHouses.setText("我的房屋(" + userModel.getRoomCount() + ")");
            MethodUtils.Log("我的房屋数量" + userModel.getRoomCount());
            // The reset clears menus granted to a previous login or community before
            // StaffAuthority applies the current codes.
            ResetStaffAuthority();
            StaffAuthority();
            InitTop();
        } else {
            // Logged out, the header shows fixed placeholder texts, a count of 0 and the rlogo
            // avatar, and all office entries are hidden.
            EdtUserName.setText("还未登录，点击登录");
            UserHouses.setText("我的房屋(0)");
            UserAvatar.setImageDrawable(getContext().getDrawable(R.drawable.rlogo));
            ResetStaffAuthority();
        }
    }

    /**
     * Shows the stored community name, or the app name when it is null or no user is logged in.
     */
    private void InitTop() {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().getUserModel().getCommunityName() != null) {
                CommunityName.setText(UserManager.getInstance().getUserModel().getCommunityName());
            } else {
                CommunityName.setText(getResources().getString(R.string.app_name));
            }
        } else {
            CommunityName.setText(getResources().getString(R.string.app_name));
            if (UserManager.getInstance().getDefaultCommunity() == null) {
                CommunityName.setText(getResources().getString(R.string.app_name));
            }
        }
    }

    /**
     * Events that change the login, the profile or the staff identity rebuild through InitData.
     * Events that change the home community reload staff identity from the server and refresh the
     * community name.
     */
    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case LOGIN_SUCCESS:
                InitData();
                break;
            case UPDATE_SUCCESS:
                InitData();
                break;
            case UpdateStaffMenus:
                MethodUtils.Log("更新新我的办公权限");
                InitData();
                break;
            case UpdateUserInfoSussess:
                // A profile update refreshes only the name and starts GetUserInfo; menus and
                // community are left as they are.
                ReloadUserInfo();
                break;
            case HOMEDATA:
                getStaffList();
                InitTop();
            case UPDATE_HOMECommunity: //更新当前的小区，刷新我的办公权限
                getStaffList();
                InitTop();
                break;
        }
    }

    /**
     * Like the logged-in part of InitData but limited to the name. It reads getUserModel with no
     * login check.
     */
    private void ReloadUserInfo() {
        GetUserInfo();
        UserModel userModel = UserManager.getInstance().getUserModel();
        if (TextUtils.isEmpty(userModel.getUserName())) {
            EdtUserName.setText(userModel.getLoginNo());
        } else {
            EdtUserName.setText(userModel.getUserName());
        }
    }

    @Override
    public void onRefresh() {  //下拉刷新
        GetUserInfo();
        // The refresh indicator stops at once, without waiting for the GetUserInfo response.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-fetches user info, so the avatar and room count catch up with changes
        // made on other screens.
        GetUserInfo();
    }

    /**
     * Fetches user details with the stored ID and token. Status 1 updates the avatar and room
     * count; any other status logs the user out. Nothing happens when logged out, and errors are
     * ignored.
     */
    private void GetUserInfo() {
        if (IsLogin()) {
            UserModel userModel = UserManager.getInstance().getUserModel();
            NetService netService = new NetService();
            netService.GetUserInfo(userModel.getUserID(), userModel.getToken(), new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    Gson gson = new Gson();
                    UserModel20 model = new UserModel20();
                    model = gson.fromJson(s, UserModel20.class);
                    MethodUtils.Log("用户详情：" + s);

                    if (model.getStatus() == 1) {
                        ImageUtils.setCircleImageAvatar(getActivity(), model.getData().getUserImg(), UserAvatar);
                        UserModel userModel = new UserModel();
                        userModel = UserManager.getInstance().getUserModel();
                        // The room count is stored as a string, so the int from the response is
                        // turned into one before saving.
                        userModel.setRoomCount(model.getData().getRoomCount() + "");
                        UserManager.getInstance().save(userModel);
                        UserHouses.setText("我的房屋(" + UserManager.getInstance().getUserModel().getRoomCount() + ")");
                    } else {
                        ToastUtil.showShort(getActivity(), "您的账号可能在其他设备登录，请确认");
                        // Any Status other than 1 is treated as a sign-in from another device and
                        // ends the session.
                        logout();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }


    /**
     * Clears the stored login and the WebView cookies, tells other screens through four events,
     * then opens the login screen.
     */
    private void logout() {
        UserManager.getInstance().logout();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateCommuntityMenus, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_RESOURE, null, null));
        // If this fragment is subscribed, UPDATE_SUCCESS reaches its own onEventMainThread, so
        // InitData runs with no login and resets the header to placeholders.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_SUCCESS, null, null));

        RouteManager.getInstance().toLogin(getContext());
    }

    /**
     * Loads the staff identity for the current user and community and replaces the stored staff
     * list with at most one entry. It then posts UpdateStaffMenus so that InitData redraws the
     * office menus.
     */
    private void getStaffList() {
        if (IsLogin()) {
            Log.d("PersonCenter", "重新加载员工身份" + UserManager.getInstance().getUserModel().getUserID() + "---" + UserManager.getInstance().getUserModel().getCommunityID());
            NetService netService = new NetService();

            netService.GetStaffInfo(UserManager.getInstance().getUserModel().getUserID(), UserManager.getInstance().getUserModel().getCommunityID(), new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    // A null or empty response is ignored completely, so the stored staff list and
                    // menus stay as they were.
                    if (s != null && !s.equals("")) {
                        try {
                            Log.d("PersonCenter", "获取员工身份JSON：" + s);
                            JSONObject jsonObject = new JSONObject(s);
                            int Status = jsonObject.getInt("Status");
                            List<StaffListModel> staffListModels = new ArrayList<>();
                            UserModel userModel = new UserModel();
                            userModel = UserManager.getInstance().getUserModel();
                            // A Status other than 1, or an empty Data object, leaves
                            // staffListModels empty. In that case the stored staff list is
                            // cleared, and the model is still saved and UpdateStaffMenus is
                            // still posted.
                            if (Status == 1) {
                                // optJSONObject returns null when Data is missing or is not an
                                // object, which skips adding an entry instead of throwing.
                                JSONObject Data = jsonObject.optJSONObject("Data");
                                if (Data != null && Data.length() != 0) {
                                    StaffListModel model = new StaffListModel();
                                    model.setCommunityID(userModel.getCommunityID());
                                    model.setUserID(userModel.getUserID());
                                    model.setIdentityID(Data.getString("IdentityID"));
                                    model.setIdentityTypes(Data.getString("IdentityTypes"));
                                    staffListModels.add(model);
                                }
                            }
                            userModel.setStaffList(staffListModels);

                            Log.d("PersonCenter", "员工组数量：" + staffListModels.size());
                            UserManager.getInstance().save(userModel);
                            // The save happens before this post, so InitData, answering the event,
                            // reads the new staff list.
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateStaffMenus, null, null));
                        } catch (JSONException e) {
                            Log.d("PersonCenter", "获取员工身份异常：" + e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("PersonCenter", "获取员工身份异常：" + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }


    }
}
