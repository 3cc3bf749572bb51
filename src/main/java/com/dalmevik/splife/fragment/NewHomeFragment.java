/*
 * Drives the home screen: it fetches banners, a nine-slot ad grid, the per-community menu tiles,
 * an unpaid-bill badge and two rolling notice strips. Each JSON answer is parsed with Gson inside
 * an Observer callback, which then updates the views. Loads start from initData, onResume,
 * pull-to-refresh and the ClickEvent bus handler. CommunitySize and userstatus are set from the
 * stored user model and from community-list answers; they gate most tiles, the scan button and
 * shake-to-open, and each click reads whatever they hold at that moment. InitAd fills
 * liugonggeBean, which SetLiuGongGe and LiuGongGeJump then read by slot index.
 */
package com.dalmevik.splife.fragment;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.MyC_and_nearbyCActivity;
import com.dalmevik.splife.adapter.SwiperAdapter;
import com.dalmevik.splife.bluetoothoffline.BluetoothOfflineManager;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.common.MyAlipayUtil;
import com.dalmevik.splife.databean.CommuntityMenusBean;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.KeysManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommunityNoticeModel;
import com.dalmevik.splife.model.HomeLggModel;
import com.dalmevik.splife.model.MyCommuinityListModel;
import com.dalmevik.splife.model.MyKeysModel;
import com.dalmevik.splife.model.NewHomeAdModel;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.SysNoticeModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.officetypeModel;
import com.dalmevik.splife.model.payModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.utils.Utils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the refresh listener of swipeToLoadLayout and as the event handler for the IWXAPI. The
 * api it handles is created in initData and must exist before any mini-program tile or banner is
 * clicked.
 */
public class NewHomeFragment extends BaseFragment implements OnRefreshListener,IWXAPIEventHandler {
    /**
     * Shake gate: the accelerometer listener acts only while this is true. It is cleared when a
     * shake is detected and set back 8000 ms later, so one shake starts at most one action in that
     * window.
     */
    private boolean shakeEnable=true;
    /**
     * Set once the base data has loaded with a network. The HOMEDATA event checks it so that
     * InitBaseData, which also attaches the service-tile listeners, runs there only if no earlier
     * load has set it.
     */
    private boolean firstload=false;
    TextView CommunityName;
    LinearLayout LinCommunity;
    LinearLayout SMSearch;
    LinearLayout QRCode;
    LinearLayout ivMessage;
    LinearLayout layoutTitle;
    private LinearLayout OffLine;
    LinearLayout vp;
    private LinearLayout layout_baoxiu;
    private LinearLayout layout_life_pay;
    private RelativeLayout layout_wuye_pay;
    private LinearLayout layout_open_door;
    private LinearLayout layout_car_card;
    private LinearLayout layout_renovation;
    private LinearLayout layout_visit_break;
    private LinearLayout layoutRecommend;
    private LinearLayout layoutKeyRepairs;
    private LinearLayout layoutOnlineApply;
    private LinearLayout layoutOnlinePay;
    private LinearLayout layout_complaint;
    private LinearLayout layout_toupiao;
    /**
     * Assigned in InitYYY and null before that, which is why onResume and onPause check it before
     * registering or unregistering.
     */
    private SensorManager sensorManager;
    private TextView tv_my_pay;
    private LinearLayout MoreSys;
    private LinearLayout MoreNotice;
    /**
     * Point at the most recently inflated notice row; each row is filled through them right after
     * it is inflated, so they are not tied to any one row afterwards.
     */
    private TextView NoticeTitle;
    private TextView NoticeTime;

    private ImageView ivliu1;
    private ImageView ivliu2;
    private ImageView ivliu3;
    private ImageView ivliu4;
    private ImageView ivliu5;
    private ImageView ivliu6;
    private ImageView ivliu7;
    private ImageView ivliu8;
    private ImageView ivliu9;
    private LinearLayout lllgg;
    private LinearLayout lllgg1;
    private LinearLayout lllgg2;
    private LinearLayout lllgg3;
    private ViewFlipper viewflippernotice;
    private ViewFlipper viewflippersysmsg;
    private ImageView wyggimg,sysimg;
    /**
     * Looked up again through the activity in each InitAd answer rather than bound in initView.
     */
    private RollPagerView rollPagerView;
    private SwiperAdapter swiperAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 1 when the user has a community (a non-zero stored CommunityID, or a non-empty
     * community-list answer), otherwise 0. Together with CommunitySize it gates the features. Only
     * the user-model checks in initData and InitWyIncons set it back to 0.
     */
    private int userstatus;
    /**
     * Door codes gathered from the last InitMyKeys answer. Every call replaces it with a new list,
     * and the codes are saved as a JSON array through BluetoothOfflineManager.
     */
    private ArrayList<String> allmykeys;
    /**
     * Created and registered in initData. LiuGongGeJump and the banner click handler use it to
     * send mini-program launch requests.
     */
    private IWXAPI api;
    /**
     * Slot data for the nine ad tiles, in the order ivliu1 to ivliu9. Each InitAd answer clears
     * and rebuilds it, padding it to at least nine entries, so index reads 0 to 8 in SetLiuGongGe
     * and LiuGongGeJump stay in range once the first answer has arrived.
     */
    private List<HomeLggModel> liugonggeBean = new ArrayList<>();
    @Override
    public void onRefresh() {
        InitTop();
        InitBaseData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void initView(View v) {

        swipeToLoadLayout = (SwipeToLoadLayout)v. findViewById(R.id.swipeToLoadLayout);
        //设置是否允许加载更多
        swipeToLoadLayout.setLoadMoreEnabled(false);
        //设置刷新事件监听者
        swipeToLoadLayout.setOnRefreshListener(this);

        // Every view field that the loaders and click handlers use later is bound here. initData,
        // onResume and the Observer callbacks dereference these fields without null checks, so
        // they depend on this having run first.
        CommunityName=(TextView)v.findViewById(R.id.CommunityName);
        LinCommunity=(LinearLayout)v.findViewById(R.id.LinCommunity);
        QRCode=(LinearLayout)v.findViewById(R.id.QR_code);
        ivMessage=(LinearLayout)v.findViewById(R.id.ivMessage);
        layoutTitle=(LinearLayout)v.findViewById(R.id.layoutTitle);
        OffLine=(LinearLayout)v.findViewById(R.id.offline);
        vp=(LinearLayout)v.findViewById(R.id.vp);
        layout_baoxiu=(LinearLayout)v.findViewById(R.id.layout_baoxiu);
        layout_life_pay=(LinearLayout)v.findViewById(R.id.layout_life_pay);
        layout_wuye_pay=(RelativeLayout)v.findViewById(R.id.layout_wuye_pay);
        layout_open_door=(LinearLayout)v.findViewById(R.id.layout_open_door);
        layout_car_card=(LinearLayout)v.findViewById(R.id.layout_car_card);
        layout_renovation=(LinearLayout)v.findViewById(R.id.layout_renovation);
        layout_visit_break=(LinearLayout)v.findViewById(R.id.layout_visit_break);
        layoutRecommend=(LinearLayout)v.findViewById(R.id.layoutRecommend);
        layoutKeyRepairs=(LinearLayout)v.findViewById(R.id.layoutKeyRepairs);
        tv_my_pay=(TextView)v.findViewById(R.id.tv_my_pay);
        layoutOnlineApply=(LinearLayout)v.findViewById(R.id.layoutOnlineApply);
        layoutOnlinePay=(LinearLayout)v.findViewById(R.id.layoutOnlinePay);
        layout_complaint=(LinearLayout)v.findViewById(R.id.layout_complaint);
        layout_toupiao=(LinearLayout)v.findViewById(R.id.layout_toupiao);

        // ivliu1 to ivliu9 match liugonggeBean slots 0 to 8. lllgg is the whole grid and lllgg1 to
        // lllgg3 are its rows, which SetLiuGongGe shows according to how many tiles are visible.
        ivliu1=(ImageView)v.findViewById(R.id.ivliu1);
        ivliu2=(ImageView)v.findViewById(R.id.ivliu2);
        ivliu3=(ImageView)v.findViewById(R.id.ivliu3);
        ivliu4=(ImageView)v.findViewById(R.id.ivliu4);
        ivliu5=(ImageView)v.findViewById(R.id.ivliu5);
        ivliu6=(ImageView)v.findViewById(R.id.ivliu6);
        ivliu7=(ImageView)v.findViewById(R.id.ivliu7);
        ivliu8=(ImageView)v.findViewById(R.id.ivliu8);
        ivliu9=(ImageView)v.findViewById(R.id.ivliu9);
        lllgg=(LinearLayout) v.findViewById(R.id.lllgg);
        lllgg1=(LinearLayout) v.findViewById(R.id.lllgg1);
        lllgg2=(LinearLayout) v.findViewById(R.id.lllgg2);
        lllgg3=(LinearLayout) v.findViewById(R.id.lllgg3);
        // Each notice strip pairs a ViewFlipper with an icon that the loaders switch between a
        // has-items drawable and an empty drawable.
        viewflippernotice=(ViewFlipper)v.findViewById(R.id.viewflippernotice);
        wyggimg=(ImageView)v.findViewById(R.id.wyggimg);
        MoreNotice=(LinearLayout)v.findViewById(R.id.MoreNotice);
        viewflippersysmsg=(ViewFlipper)v.findViewById(R.id.viewflippersysmsg);
        sysimg=(ImageView)v.findViewById(R.id.sysimg);
        MoreSys=(LinearLayout)v.findViewById(R.id.MoreSys);


    }

    @Override
    protected void initListener(View v) {
        // The header, the nine tiles and the two "more" links are handled in onViewClicked.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        // findViewById returns null for an ID that is not in the inflated layout, and
        // setOnClickListener would then throw. Every ID in this array must therefore exist in
        // fragment_new_home.
        for (int id : new int[]{R.id.LinCommunity, R.id.QR_code, R.id.ivMessage, R.id.MoreNotice, R.id.MoreSys, R.id.ivliu1,
                R.id.ivliu2, R.id.ivliu3, R.id.ivliu4, R.id.ivliu5, R.id.ivliu6, R.id.ivliu7, R.id.ivliu8, R.id.ivliu9}) {
            v.findViewById(id).setOnClickListener(click);
        }
    }

    /**
     * 重新显示首页时刷新顶部小区名称
     * */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            InitTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered here only after InitYYY has created sensorManager. onPause
        // removes it again, so the listener gets no readings while the fragment is paused.
        if (sensorManager != null) {
            sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Each resume reloads the title, menus, ad grid and both notice strips, so the screen
        // shows current data after returning from another screen.
        InitTop();
        GetCommuntityMenus();
        InitAd();
        getNotice();
        getSysNotice();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initData() {
        // The third argument turns on signature checking. The app is registered before any tile or
        // banner can send a launch request through api.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // With a network, the base loads and the key download run and firstload is set. Without
        // one, only the offline panel is shown, and a later HOMEDATA event performs the first load
        // once a network exists.
        if (MethodUtils.isHasNet(getActivity())) {
            InitBaseData();


            OffLine.setVisibility(View.GONE);
            vp.setVisibility(View.VISIBLE);
            InitMyKeys();
            firstload=true;

        } else {
            OffLine.setVisibility(View.VISIBLE);

            vp.setVisibility(View.GONE);
        }
        // The title and membership checks run whether or not there is a network. GetCommunity
        // answers asynchronously, while userstatus is set at once from the stored CommunityID so
        // the gated tiles work before that answer arrives.
        InitTop();
        if(UserManager.getInstance().isLogin()){
            GetCommunity(UserManager.getInstance().getUserModel().getUserID());
            if(UserManager.getInstance().getUserModel().getCommunityID()==0){
                userstatus=0;
            }else{
                userstatus=1;
            }
        }

        // The shake listener is registered last, after the membership flags it reads have been
        // seeded.
        InitYYY();
    }

    /**
     * Requests the user's community list and updates the membership flags. A non-empty list sets
     * CommunitySize and userstatus to 1; an empty one sets CommunitySize to 0 and leaves
     * userstatus unchanged. getData1 repeats this logic for the tile handlers.
     */
    private void GetCommunity(int userID) {
            new NetService().MyCommunityList(userID, 1, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    Log.i("SPLife", "小区状态" + s);
                    MyCommuinityListModel myCommuinityList = new Gson().fromJson(s, MyCommuinityListModel.class);
                    

                    if(myCommuinityList.getData().size()>0){
                        CommunitySize = 1;
                        userstatus=1;
                    }else{
                        CommunitySize = 0;
                    }

                    // For an entry whose CommunityID matches the current one, the building number
                    // and unit are copied into the stored user model and saved. With no match the
                    // model is left as it was; if several entries matched, the last one would be
                    // the one kept.
                    for (int i=0;i<myCommuinityList.getData().size();i++){
                        if(UserManager.getInstance().getUserModel().getCommunityID()==myCommuinityList.getData().get(i).getCommunityID()) {
                            UserModel user = new UserModel();
                            user = UserManager.getInstance().getUserModel();
                            user.setBuildingNo(myCommuinityList.getData().get(i).getBuildindNo());
                            user.setBuildingUnit(myCommuinityList.getData().get(i).getBuildingUnit());
                            UserManager.getInstance().save(user);
                        }
                    }
                    int PersonSize=myCommuinityList.getData().size();

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("NewHome", "-----获取我的小区网络异常");
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    cancelLoading();
                }

            });
        }

    /**
     *
     * 事件总线回调
     *
     * */
    @Override
    public void onEventMainThread(ClickEvent event) {
        // EventBus delivers onEventMainThread on the main thread, so the visibility changes made
        // in these cases happen on the UI thread.
        switch (event.type) {

            /**
             * 刷新首页公告住户公告数据
             * */
            case UPDATE_HOMECommunity:
                Log.d("SPLife", "刷新社区数据");
                // UPDATE_HOMECommunity reloads everything tied to the current community:
                // membership, title, keys, menus, ads, both notice strips and the staff identity.
                // Membership is only re-requested for a logged-in user.
                if(UserManager.getInstance().isLogin()){
                    GetCommunity(UserManager.getInstance().getUserModel().getUserID());
                }
                InitTop();
                InitMyKeys();
                GetCommuntityMenus();
                InitAd();
                getNotice();
                getSysNotice();
                getStaffList();

                break;
            /**
             * 首页数据初始化
             * */
            case HOMEDATA:
                // HOMEDATA repeats the network check. A first start without a network can
                // therefore switch from the offline panel to the content once a network is
                // present.
                if (MethodUtils.isHasNet(getActivity())) {
                    OffLine.setVisibility(View.GONE);
                    vp.setVisibility(View.VISIBLE);

                    // InitBaseData runs here only if initData could not do the first load. Running
                    // it once matters because it attaches the service-tile listeners, and later
                    // reloads do not attach them again.
                    if(firstload==false){
                        firstload=true;
                        InitBaseData(); }

                    InitTop();
                    InitMyKeys();
                    GetCommuntityMenus();
                    InitAd();
                    getNotice();
                    getSysNotice();
                    getStaffList();

                } else {
                    OffLine.setVisibility(View.VISIBLE);
                    vp.setVisibility(View.GONE);
                }

                break;


            default:
                break;
        }
    }

    /**
     * Requests the user's staff identity in the current community. If Status is 1 and Data is
     * present, one StaffListModel is built, then CHANGE_COMMUNITY is posted with 1 and
     * UpdateStaffMenus is posted. Any other Status posts CHANGE_COMMUNITY with 0 and
     * UpdateStaffMenus. Status 1 without Data posts nothing. In each of these cases the user model
     * is saved with the new, possibly empty, staff list.
     */
    private void getStaffList(){
        if(UserManager.getInstance().isLogin()){
            Log.d("SPLife", "重新加载员工身份"+UserManager.getInstance().getUserModel().getUserID()+"---"+UserManager.getInstance().getUserModel().getCommunityID());
            new NetService().GetStaffInfo(UserManager.getInstance().getUserModel().getUserID(), UserManager.getInstance().getUserModel().getCommunityID(), new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    // A null or empty answer is ignored, and the stored staff list stays as it
                    // was.
                    if(s!=null&&!s.equals("")){
                        try {
                            Log.d("SPLife", "获取员工身份JSON："+s);
                            // The answer is read twice: Gson supplies Status and whether Data is
                            // present, and org.json supplies Status again along with the identity
                            // strings inside Data.
                            officetypeModel officetypeModel=new Gson().fromJson(s,officetypeModel.class);
                            JSONObject jsonObject=new JSONObject(s);
                            int Status = jsonObject.getInt("Status");
                            List<StaffListModel> staffListModels=new ArrayList<>();
                            UserModel user = new UserModel();
                            user = UserManager.getInstance().getUserModel();

                            if(officetypeModel.getStatus()==1){
                                JSONObject jsonObject1 = jsonObject.optJSONObject("Data");
                                if(officetypeModel.getData()!=null) {
                                    StaffListModel staffListModel=new StaffListModel();
                                    staffListModel.setCommunityID(user.getCommunityID());
                                    staffListModel.setUserID(user.getUserID());
                                    // getString throws JSONException when IdentityID or
                                    // IdentityTypes is missing. The catch below logs it, and the
                                    // user model is not saved for that answer.
                                    staffListModel.setIdentityID(jsonObject1.getString("IdentityID"));
                                    staffListModel.setIdentityTypes(jsonObject1.getString("IdentityTypes"));
                                    staffListModels.add(staffListModel);
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY,null,1));
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateStaffMenus,null,null));
                                }
                            }else {
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY,null,0));
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateStaffMenus,null,null));
                            }
                            user.setStaffList(staffListModels);
                            Log.d("SPLife", "员工组数量："+staffListModels.size());
                            UserManager.getInstance().save(user);
                        } catch (JSONException e) {
                            Log.d("SPLife", "获取员工身份异常："+e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("SPLife", "获取员工身份异常："+e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Downloads the user's keys and stores their door codes for offline Bluetooth opening. Nothing
     * is requested without a network or a login. An answer whose Status is not 1 stores nothing,
     * so the codes saved earlier remain.
     */
    private void InitMyKeys() {
        allmykeys=new ArrayList<>();
            allmykeys.clear();
            if(MethodUtils.isHasNet(getActivity())) {
                if (UserManager.getInstance().isLogin()) {
                    int UserId = UserManager.getInstance().getUserModel().getUserID();
                    int CommunityId = UserManager.getInstance().getUserModel().getCommunityID();
                    new NetServiceH().Mykeys(UserId, CommunityId, new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            try {
                                MethodUtils.Log("加载我的钥匙接口：" + value);
                                JSONObject jsonObject = new JSONObject(value);
                                int mCode = jsonObject.getInt("Status");
                                if (mCode == 1) {
                                    // Data is fetched as a string and parsed again. This works
                                    // whether the server sends Data as an object, since getString
                                    // returns its JSON text, or as a JSON string.
                                    JSONObject jData = new JSONObject(jsonObject.getString("Data"));
                                    MyKeysModel mymodel=new MyKeysModel();
                                    if(KeysManager.getInstance().GetKeyModel()==null){
                                        mymodel=new MyKeysModel();
                                    }
                                    // Each MyKeys entry contributes its UnitDoorNo. A missing
                                    // field or array throws JSONException, which is caught below,
                                    // and nothing is saved for that answer.
                                    JSONArray jDataS = jData.getJSONArray("MyKeys");
                                    int rom = jsonObject.length();
                                    if(rom>0){
                                        List<MyKeysModel.MyKeys> keyslist = new ArrayList<>();
                                        for (int i=0;i<jDataS.length();i++){
                                            MyKeysModel.MyKeys mykey=new MyKeysModel.MyKeys();
                                            JSONObject item=jDataS.getJSONObject(i);
                                            mykey.setCommunityName(item.getString("CommunityName"));
                                            mykey.setBuildNo(item.getString("BuildNo"));
                                            mykey.setUnitTitle(item.getString("UnitTitle"));
                                            mykey.setUnitDoorNo(item.getString("UnitDoorNo"));
                                            mykey.setUnitID(item.getInt("UnitID"));
                                            allmykeys.contains(mykey.getUnitDoorNo());
                                            allmykeys.add(mykey.getUnitDoorNo());

                                            keyslist.add(mykey);
                                        }
                                        // DoorKeys entries reuse the MyKeys shape: the gate name
                                        // goes into BuildNo, UnitTitle is empty, UnitID is 0 and
                                        // the device code serves as the door number. A missing
                                        // DoorKeys array throws before the save, so MyKeys codes
                                        // from the same answer are not stored either.
                                        JSONArray jDataDoor = jData.getJSONArray("DoorKeys");
                                        if(jDataDoor.length()>0){
                                            for (int i=0;i<jDataDoor.length();i++){
                                                MyKeysModel.MyKeys mykey=new MyKeysModel.MyKeys();
                                                JSONObject item=jDataDoor.getJSONObject(i);
                                                mykey.setCommunityName(item.getString("CommunityName"));
                                                mykey.setBuildNo(item.getString("EntranceguardName"));
                                                mykey.setUnitTitle("");
                                                mykey.setUnitID(0);
                                                mykey.setUnitDoorNo(item.getString("EntranceguardDeviceCode"));
                                                allmykeys.contains(mykey.getUnitDoorNo());
                                                allmykeys.add(mykey.getUnitDoorNo());

                                                keyslist.add(mykey);
                                            }
                                        }
                                        // Codes from both arrays are saved together as one JSON
                                        // array in the order read. For example, door numbers A and
                                        // B plus one gate code C are saved as the text
                                        // ["A","B","C"].
                                        BluetoothOfflineManager.getInstance().SaveKeys(new Gson().toJson(allmykeys));
                                        MethodUtils.Log("存储本地授权的钥匙数量"+allmykeys.size()+" 钥匙Json"+new Gson().toJson(allmykeys));

                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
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

    }

    /**
     * Registers the accelerometer listener at the normal delay. It is registered from initData,
     * unregistered in onPause and registered again in onResume.
     */
    private void InitYYY() {

        sensorManager = (SensorManager) (getContext().getSystemService(getContext().SENSOR_SERVICE));
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);       //获取传感器类型
        /**
         * 注册加速度传感器监听器
         * 第三个参数可以设置从传感器获取数据的频率：
         *              SensorManager.SENSOR_DELAY_FASTEST      0
         *              SensorManager.SENSOR_DELAY_GAME         1
         *              SensorManager.SENSOR_DELAY_UI           2
         *              SensorManager.SENSOR_DELAY_NORMAL       3
         */
        sensorManager.registerListener(listener,sensor,SensorManager.SENSOR_DELAY_NORMAL);
        MethodUtils.Log("实例化摇一摇");
    }

    /**
     * Dispatches the clicks wired in initListener. SM_Search, iv_add and magic3 reach an empty
     * case and do nothing. ivliu1 to ivliu9 pass slot indexes 0 to 8 to LiuGongGeJump.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.SM_Search:

            case R.id.iv_add:
            case R.id.magic3:
                break;
            case R.id.ivliu1:
                LiuGongGeJump(0);
                break;
            case R.id.ivliu2:
                LiuGongGeJump(1);
                break;
            case R.id.ivliu3:
                LiuGongGeJump(2);
                break;
            case R.id.ivliu4:
                LiuGongGeJump(3);
                break;
            case R.id.ivliu5:
                LiuGongGeJump(4);
                break;
            case R.id.ivliu6:
                LiuGongGeJump(5);
                break;
            case R.id.ivliu7:
                LiuGongGeJump(6);
                break;
            case R.id.ivliu8:
                LiuGongGeJump(7);
                break;
            case R.id.ivliu9:
                LiuGongGeJump(8);
                break;
            case R.id.LinCommunity:
                // Opening the community picker needs a login. Otherwise a toast is shown and the
                // login screen is opened, as in the other guarded handlers.
                if (UserManager.getInstance().isLogin()) {
                startActivity(new Intent(getContext(), MyC_and_nearbyCActivity.class));
                }else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getActivity());
                }

                break;
            case R.id.QR_code:
                if (UserManager.getInstance().isLogin()) {
                    // Scanning needs both flags to be 1. A logged-in user who does not meet this
                    // is sent to the join-community screen with argument 0. The same check guards
                    // most service tiles in InitWyIncons and the shake action.
                    if(CommunitySize==1&&userstatus==1){
                        RouteManager.getInstance().toCaptureActivity(getContext(),2);
                    }else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(),0);
                        showToast("请先申请加入小区");
                    }
                }else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getActivity());
                }

                break;
            case R.id.ivMessage:
                startActivity(new Intent(getContext(), MessageFragment.class));
                break;
            case R.id.MoreNotice:
                RouteManager.getInstance().toNoticeListActivity(getActivity(),0);
                break;
            case R.id.MoreSys:
                startActivity(new Intent(getContext(), MessageFragment.class));
                break;

        }
    }

    /**
     * Acts on one ad-grid slot. ContentType 3 launches the mini program named by WxProgramID at
     * the WxPages path, release build. Otherwise a non-empty tag is opened in the web view, and an
     * empty or null tag shows a no-content toast. Padding slots from InitAd have ContentType 0 and
     * an empty tag, so they end in the toast.
     */
    private void LiuGongGeJump(int position) {
        // The slot is read before any check, so liugonggeBean must already hold at least position
        // + 1 entries. That holds once an InitAd answer has padded it to nine.
        String tag = liugonggeBean.get(position).get_tag();
    if(liugonggeBean.get(position).getContentType()==3){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        String programId = liugonggeBean.get(position).getWxProgramID();// 填小程序原始id
        String path = liugonggeBean.get(position).getWxPages();        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.userName = programId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }else if(tag!=null) {
            if (!tag.equals("")) {
                RouteManager.getInstance().toWebView(getActivity(), tag);
            } else {
                MethodUtils.MyToastBottom(getActivity(), "暂无详细内容");
            }
        }else{
            MethodUtils.MyToastBottom(getActivity(),"暂无详细内容");
        }
    }

    /**
     *
     *
     * 摇一摇开门
     *
     * */
    private int CommunitySize=1;
    /**
     * A reading counts as a shake when the absolute value on any one axis exceeds 25. The
     * accelerometer reports m/s² including gravity, about 9.8 on one axis at rest, so a device
     * lying still does not trigger it.
     */
    private SensorEventListener listener=new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
            if(shakeEnable) {

                float[] values = sensorEvent.values;
                float x = Math.abs(values[0]);
                float y = Math.abs(values[1]);
                float z = Math.abs(values[2]);
                if (x > 25 || y > 25 || z > 25) {
                    // The gate is closed before anything else, so the following readings from the
                    // same shake are ignored until the reset below.
                    shakeEnable=false;
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);//振动500ms


                    if (UserManager.getInstance().isLogin()) {
                        // GetCommunity answers later. The check below therefore reads the flags
                        // left by earlier answers, and this request updates them for the next
                        // shake.
                        GetCommunity(UserManager.getInstance().getUserModel().getUserID());
                            if(CommunitySize == 1 && userstatus==1){
                                MethodUtils.Log("摇一摇跳转");
                                RouteManager.getInstance().ToPassActivity(getContext(), 1);//参数0是普通钥匙，1是摇一摇钥匙
                            }else {
                                RouteManager.getInstance().touserApplycommunityActivity(getContext(), 0);
                                showToast("请先申请加入小区");
                            }
                    } else {
                        showToast("请登录后使用");
                        RouteManager.getInstance().toLogin(getActivity());
                    }
                    // The reset is scheduled in every branch, including the logged-out one, so
                    // shaking is re-armed 8000 ms after each detected shake. new Handler() binds
                    // to the thread delivering the sensor events, which is the main looper when
                    // registerListener is given no handler, as here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shakeEnable = true;
                        }
                    }, 8000);

                }
            }
        }
        @Override
        public void onAccuracyChanged(android.hardware.Sensor sensor, int i) {
            MethodUtils.Log("传感器精度发生变化");
        }
    };

    /**
     * Attaches the service-tile listeners and seeds the pay badge through InitWyIncons, then loads
     * the menus, ad grid and both notice strips. Called on the first networked load and on every
     * pull-to-refresh.
     */
    private void InitBaseData() {
        InitWyIncons();
        GetCommuntityMenus();
        InitAd();
        getNotice();
        getSysNotice();
    }

    /**
     * Stops the system-message strip before the request; each answer replaces its items, so a
     * reload does not add the new items to the old ones.
     */
    private void getSysNotice() {
        viewflippersysmsg.stopFlipping();
        getSysNotice(1);
    }

    /**
     * System-notice titles from each answer are appended here. getSysNotice(int) uses its size to
     * choose between the has-notice icon and the empty placeholder.
     */
    private List<String> NoticeCount= new ArrayList<>();
    /**
     * Loads system messages of the given type. The user ID sent is the logged-in user's only when
     * that user has a non-zero CommunityID; otherwise it is 0.
     */
    private void getSysNotice(final int MessageType) {
        int CommunityID=1;
        int UserID=0;
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserModel().getCommunityID() != 0) {

            CommunityID = UserManager.getInstance().getUserModel().getCommunityID();
            UserID=UserManager.getInstance().getUserModel().getUserID();
        }

        MethodUtils.Log("CID" + CommunityID);
        new NetService().GetSysNotice( 1, 6, UserID, 1,MessageType, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                MethodUtils.Log("ssss："+MessageType+"---"+s);
                // An answer can arrive after the fragment is detached. getActivity() is then null,
                // and inflating rows or loading drawables would fail, so the answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                SysNoticeModel sysgonggao = gson.fromJson(s, SysNoticeModel.class);
                // A non-empty answer replaces the strip's rows. An empty answer leaves the rows
                // alone here; the NoticeCount check below decides whether the placeholder is
                // shown.
                if (sysgonggao.getData().size() > 0) {
                    viewflippersysmsg.removeAllViews();
                    for (int i=0;i<sysgonggao.getData().size();i++){
                        NoticeCount.add(sysgonggao.getData().get(i).getMTitle());
                    // Copied into a final local so that each click listener keeps its own message
                    // ID rather than one shared loop value.
                    final int getNoticeID = sysgonggao.getData().get(i).getMID();

                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_notice, null);
                    NoticeTitle = view1.findViewById(R.id.NoticeTitle);
                    NoticeTime = view1.findViewById(R.id.NoticeTime);
                    NoticeTitle.setText(Html.fromHtml(" " + sysgonggao.getData().get(i).getMTitle()));
                    // substring(0, 10) keeps the first ten characters of AddTime, for example the
                    // date part of a text starting with yyyy-MM-dd. A value shorter than ten
                    // characters throws StringIndexOutOfBoundsException.
                    NoticeTime.setText(sysgonggao.getData().get(i).getAddTime().substring(0, 10));
                    // MType 2 opens the detail page for the message ID. MType 1 opens the message
                    // list for logged-in users and shows a login toast for others. Rows of any
                    // other type get no click listener.
                    if(sysgonggao.getData().get(i).getMType()==2){
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RouteManager.getInstance().toNewsDetailActivity(getContext(), String.valueOf(getNoticeID));
                            }
                        });
                    }else if(sysgonggao.getData().get(i).getMType()==1){
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (UserManager.getInstance().isLogin()) {
                                RouteManager.getInstance().toMessageListActivity(getContext(),0);}else {
                                    showToast("请登录后使用");
                                }
                            }
                        });
                    }

                    viewflippersysmsg.addView(view1);

                }
                    // Flipping starts only after all rows have been added, and only in the
                    // non-empty branch.
                    viewflippersysmsg.startFlipping();

                }
                // With titles present, the has-notice icon is set and the rows added above stay.
                // With none, the empty icon is set and the strip shows a single placeholder row
                // that does not flip and has no click action.
                if(NoticeCount.size()>0){
                    sysimg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sysnotice));

                    }else{
                    sysimg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.sysnoticeno));
                    viewflippersysmsg.removeAllViews();
                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_notice, null);
                    NoticeTitle = view1.findViewById(R.id.NoticeTitle);
                    NoticeTime = view1.findViewById(R.id.NoticeTime);
                    NoticeTitle.setText(Html.fromHtml( " 暂无新消息通知"));
                    NoticeTime.setText("");
                    viewflippersysmsg.addView(view1);
                    //暂无系统消息
                    viewflippersysmsg.stopFlipping();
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


    /**
     * Property notices for the user's community, falling back to ID 1 when logged out or when the
     * CommunityID is 0. Each answer replaces the strip's contents.
     */
    private void getNotice() {
        viewflippernotice.stopFlipping();
        int CommunityID=1;

        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserModel().getCommunityID() != 0) {

            CommunityID = UserManager.getInstance().getUserModel().getCommunityID();
        }

        MethodUtils.Log("CID" + CommunityID);
        new NetService().GetNoticeList( 0, 0, CommunityID, 1,  new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                MethodUtils.Log("物业公告："+s);
                // Dropped when the fragment is detached, for the same reason as in
                // getSysNotice(int).
                if (getActivity() == null) {
                    return;
                }

                Gson gson = new Gson();
                CommunityNoticeModel wygonggao = gson.fromJson(s, CommunityNoticeModel.class);
                // A non-empty answer sets the has-notice icon, replaces the strip with one row per
                // notice and starts flipping. Each row opens the detail page for its NoticeID,
                // which is held in a final local for each iteration.
                if (wygonggao.getData().size() > 0) {
                    wyggimg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wygg));
                    viewflippernotice.removeAllViews();
                    for (int i=0;i<wygonggao.getData().size();i++){
                        final int getNoticeID = wygonggao.getData().get(i).getNoticeID();

                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_notice, null);
                        NoticeTitle = (TextView) view1.findViewById(R.id.NoticeTitle);
                        NoticeTime = (TextView) view1.findViewById(R.id.NoticeTime);
                        NoticeTitle.setText(Html.fromHtml(" " +wygonggao.getData().get(i).getNoticeTitle()));
                        NoticeTime.setText(wygonggao.getData().get(i).getAddTime().substring(0, 10));

                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RouteManager.getInstance().toNewsDetailActivity(getContext(), String.valueOf(getNoticeID));
                            }
                        });
                        viewflippernotice.addView(view1);
                    }
                    viewflippernotice.startFlipping();
                }else{
                    // An empty answer sets the empty icon, clears and stops the strip, and shows a
                    // single placeholder row with no click action.
                    wyggimg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wyggno));
                    viewflippernotice.removeAllViews();
                    viewflippernotice.stopFlipping();
                    //暂无物业公告
                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_notice, null);
                    NoticeTitle = view1.findViewById(R.id.NoticeTitle);
                    NoticeTime = view1.findViewById(R.id.NoticeTime);
                    NoticeTitle.setText(Html.fromHtml( " 暂无新物业公告"));
                    NoticeTime.setText("");
                    viewflippernotice.addView(view1);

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


    /**
     * Attaches click handlers to the service tiles. For a logged-in user it then refreshes
     * membership and the unpaid badge. Most handlers follow one pattern: a logged-out user gets a
     * toast and the login screen. A logged-in user starts getData1, then checks the flags left by
     * earlier answers, opening the feature when both are 1 and the join-community screen
     * otherwise.
     */
    private void InitWyIncons() {

        layout_baoxiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    getData1(UserManager.getInstance().getUserModel().getUserID());
                    if(CommunitySize == 1 && userstatus==1){
                        RouteManager.getInstance().toRepairsApplySeviceActivity(getContext());
                    }else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(),0);
                        showToast("请先申请加入小区");
                    }
                }else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getActivity());
                }
            }
        });
        layout_life_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The life-pay tile needs no login. It checks for the external payment client
                // through MyAlipayUtil and opens it by URI scheme with a fixed appId parameter;
                // without the client it shows a toast.
                if (MyAlipayUtil.hasInstalledAlipayClient(getActivity())) {
                    Uri uri = Uri.parse("alipays://platformapi/startapp?appId=" + "20000193");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getActivity().startActivity(intent);
                } else {
                    showToast("未检测到支付宝");
                }
            }
        });
        layout_wuye_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                getData1(UserManager.getInstance().getUserModel().getUserID());
                if(CommunitySize == 1 && userstatus==1){
                    RouteManager.getInstance().toOnlinePayActivity(getContext());
                }else {
                    RouteManager.getInstance().touserApplycommunityActivity(getContext(),0);
                    showToast("请先申请加入小区");
                }
                }else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }
            }
        });
        layout_open_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    getData1(UserManager.getInstance().getUserModel().getUserID());
                    if (CommunitySize == 1 && userstatus==1){
                        // Opens the same pass screen as the shake action, but with mode 0 where
                        // the shake passes 1.
                        RouteManager.getInstance().ToPassActivity(getContext(), 0);
                    }else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(),0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getActivity());
                }
            }
        });
        layout_car_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user model is read before the login check but used only in the logged-in
                // branch. The parking page receives the user and community IDs in its query
                // string.
                UserModel userModel= UserManager.getInstance().getUserModel();

                if (UserManager.getInstance().isLogin()) {
                    getData1(UserManager.getInstance().getUserModel().getUserID());
                    if (CommunitySize == 1 && userstatus==1){
                        RouteManager.getInstance().towebActivity(getContext(),"https://cloud.community.example//SmartParkingPages/index.aspx?UserID="+userModel.getUserID()+"&CommunityID="+userModel.getCommunityID());
                    }else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(),0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }
            }
        });
        layout_renovation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        layout_visit_break.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    getData1(UserManager.getInstance().getUserModel().getUserID());
                    if (CommunitySize == 1 && userstatus==1){
                        // Opens the keys screen with argument 1 for members.
                        RouteManager.getInstance().ToMyKeysActivity(getContext(),1);
                    }else {
                        RouteManager.getInstance().touserApplycommunityActivity(getContext(),0);
                        showToast("请先申请加入小区");
                    }
                } else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }
            }
        });
        // This tile never asks for a login. Members get the Type=1 page for their own CommunityID,
        // while non-members and logged-out users get it for community 1.
        layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel userModel= UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus==1) {
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.community.example//CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=1&CommunityID=" + userModel.getCommunityID());
                    }else {
                        RouteManager.getInstance().towebActivity( getContext(),  "https://cloud.community.example/"+"/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=1&CommunityID="+1);
                    }
                }else {
                    RouteManager.getInstance().towebActivity( getContext(),  "https://cloud.community.example/"+"/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=1&CommunityID="+1);
                }

            }
        });
        // The Type=2 counterpart of the previous tile, with the same community-1 fallback and no
        // login prompt.
        layoutKeyRepairs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel userModel= UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus==1) {
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.community.example//CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=2&CommunityID=" + userModel.getCommunityID());
                    }else {
                        RouteManager.getInstance().towebActivity( getContext(),  "https://cloud.community.example/"+"/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=2"+"&CommunityID="+1);
                    }
                }else {
                    RouteManager.getInstance().towebActivity( getContext(),  "https://cloud.community.example/"+"/CommunityHtmlPages/ResidenceCommittee/ResidenceCommitteeIndex.aspx?Type=2"+"&CommunityID="+1);
                }
            }
        });

        // The Type=1 page gets the user ID, community ID and phone. Non-members keep their user ID
        // and phone but get community 1. Logged-out users get user ID 0, community 1 and no phone
        // parameter.
        layoutOnlineApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel userModel= UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus==1) {
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.community.example/"+"/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=1&UserID="+userModel.getUserID()+"&CommunityID="+userModel.getCommunityID()+"&Phone="+userModel.getPhone());
                    }else {
                        RouteManager.getInstance().towebActivity( getContext(), "https://cloud.community.example/"+"/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=1&UserID="+userModel.getUserID()+"&CommunityID=1"+"&Phone="+userModel.getPhone());
                    }
                }else {
                    RouteManager.getInstance().towebActivity( getContext(),  "https://cloud.community.example/"+"/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=1&UserID="+0+"&CommunityID="+1);
                }
            }
        });
        // The Type=2 counterpart of the previous tile, with the same fallbacks for non-members and
        // logged-out users.
        layoutOnlinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel userModel= UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if (CommunitySize == 1 && userstatus==1) {
                        RouteManager.getInstance().towebActivity(getContext(), "https://cloud.community.example/"+"/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=2&UserID="+userModel.getUserID()+"&CommunityID="+userModel.getCommunityID()+"&Phone="+userModel.getPhone());
                    }else {
                        RouteManager.getInstance().towebActivity( getContext(), "https://cloud.community.example/"+"/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=2&UserID="+userModel.getUserID()+"&CommunityID="+1+"&Phone="+userModel.getPhone());
                    }
                }else {
                    RouteManager.getInstance().towebActivity( getContext(),  "https://cloud.community.example/"+"/CommunityHtmlPages/CommunityPolicing/CommunityPolicingIndex.aspx?Type=2&UserID="+0+"&CommunityID="+1);
                }
            }
        });

        // A login is required here. Non-members still reach the suggestion page, but with
        // community 1.
        layout_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserModel userModel= UserManager.getInstance().getUserModel();

                if (UserManager.getInstance().isLogin()) {
                    if(CommunitySize == 1 && userstatus==1){
                        RouteManager.getInstance().towebActivity(getContext(),"https://cloud.community.example/"+"/CommunityHtmlPages/SubmitSuggest.aspx?UserID="+userModel.getUserID()+"&CommunityID="+userModel.getCommunityID());
                    }else {
                        RouteManager.getInstance().towebActivity(getContext(),"https://cloud.community.example/"+"/CommunityHtmlPages/SubmitSuggest.aspx?UserID="+userModel.getUserID()+"&CommunityID="+1);
                    }
                }else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }



            }
        });
        // Works like the complaint tile, with the user's token added to the query string.
        layout_toupiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserModel userModel= UserManager.getInstance().getUserModel();
                if (UserManager.getInstance().isLogin()) {
                    if(CommunitySize == 1 && userstatus==1){
                        RouteManager.getInstance().towebActivity(getContext(),"https://cloud.community.example/"+"/vote/VoteList.aspx?CommunityID="+userModel.getCommunityID()+"&UserID="+userModel.getUserID()+"&token="+userModel.getToken());
                    }else {
                        RouteManager.getInstance().towebActivity(getContext(),"https://cloud.community.example/"+"/vote/VoteList.aspx?CommunityID="+1+"&UserID="+userModel.getUserID()+"&token="+userModel.getToken());
                    }
                }else {
                    showToast("请登录后使用");
                    RouteManager.getInstance().toLogin(getContext());
                }



            }
        });
        // After the listeners are set, a logged-in user refreshes membership through getData1.
        // userstatus is seeded from the stored CommunityID, and the unpaid badge is requested only
        // for a non-zero community. Logged-out users have the badge hidden.
        if (UserManager.getInstance().isLogin()) {
            getData1(UserManager.getInstance().getUserModel().getUserID());
            if(UserManager.getInstance().getUserModel().getCommunityID()==0){
                userstatus=0;
            }else {
                userstatus=1;
                getPayList();
            }
        } else {
            tv_my_pay.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the list of enabled tiles for the community. Logged-out users send "1". Unlike InitAd,
     * a logged-in user's CommunityID of 0 is sent as "0" and is not replaced by 1.
     */
    private void GetCommuntityMenus() {
        String CommunityID ="1";
        if(UserManager.getInstance().isLogin()&&UserManager.getInstance().getUserModel()!=null){
            CommunityID = String.valueOf(UserManager.getInstance().getUserModel().getCommunityID());
        }

            MethodUtils.Log("菜单社区ID"+CommunityID);
            new NetService().GetCommuntityMenu(CommunityID, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    CommuntityMenusBean menusBean = new Gson().fromJson(s, CommuntityMenusBean.class);
                    // Everything is hidden first, so the response is the full set of visible tiles
                    // and an empty list hides them all. This also hides tv_my_pay, which getPayList
                    // shows again when the pay tile (4) comes back.
                    HideAllMenus();
                    if(menusBean.getData().size()>0){
                        for (int i=0;i<menusBean.getData().size();i++){
                            // Each returned ID goes through ShowMenus. An ID with no matching case
                            // is ignored, and a repeated ID just sets the same tile visible again.
                            ShowMenus(menusBean.getData().get(i).getId());
                        }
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

    /**
     * Loads the banner carousel and the nine-slot ad grid for the community, using ID 1 when
     * logged out or when the stored ID is 0. Each answer rebuilds liugonggeBean, the banner image
     * list and the banner click data, then hands the grid to SetLiuGongGe.
     */
    private void InitAd() {
        String CommunityID="1";
        if(UserManager.getInstance().isLogin()&&UserManager.getInstance().getUserModel()!=null){
            CommunityID = String.valueOf(UserManager.getInstance().getUserModel().getCommunityID());
        }
        /**
         * 当社区获取不到时，全平台取ID=1的广告
         * */
        if(CommunityID.equals("0")){
            CommunityID="1";
        }

        new NetService().GetHomeAd( CommunityID, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final String s) {

                    // Cleared first so that a reload replaces the grid instead of appending to it.
                    liugonggeBean.clear();
                Gson gson = new Gson();
                final NewHomeAdModel homegonggao = gson.fromJson(s, NewHomeAdModel.class);
                final List<String> list = new ArrayList<>();
                final List<NewHomeAdModel.DataBean> databeans = new ArrayList<>();
                   // The carousel is found through the activity on each answer, so this step needs
                   // the fragment to be attached when the answer arrives.
                   rollPagerView= (RollPagerView)getActivity().findViewById(R.id.roll_view_pager);
                   if(homegonggao.getData().size()>0){
                    rollPagerView.setVisibility(View.VISIBLE);
                    // list holds the image paths and databeans holds the matching items in the
                    // same order, so carousel position i maps to databeans entry i in the click
                    // handler.
                    for (int i = 0; i < homegonggao.getData().size(); i++) {
                        list.add(Utils.getPath(homegonggao.getData().get(i).getBannerImg()));
                        databeans.add(homegonggao.getData().get(i));
                    }}else{
                    rollPagerView.setVisibility(View.GONE);
                }

                if(homegonggao.getDsList().size()>0){
                    for (int i =0;i<homegonggao.getDsList().size();i++){
                        HomeLggModel homeLggModel=new HomeLggModel();
                        String urltag="";
                        // A slot's tag is its UrlPath when that is non-empty, and otherwise the ad
                        // detail page built from its BannerID. Every slot from the server
                        // therefore gets a non-empty tag and is shown by SetLiuGongGe.
                        if(!homegonggao.getDsList().get(i).getUrlPath().equals("")){
                            urltag=homegonggao.getDsList().get(i).getUrlPath();
                        }else {
                            urltag="https://cloud.community.example//AdDetail.aspx?id="+homegonggao.getDsList().get(i).getBannerID();
                        }

                        homeLggModel.set_url(Utils.getPath(homegonggao.getDsList().get(i).getBannerImg()));
                        homeLggModel.set_tag(urltag);
                        homeLggModel.setContentType(homegonggao.getDsList().get(i).getContentType());
                        homeLggModel.setWxAppID(homegonggao.getDsList().get(i).getWxAppID());
                        homeLggModel.setWxPages(homegonggao.getDsList().get(i).getWxPages());
                        homeLggModel.setWxProgramID(homegonggao.getDsList().get(i).getWxProgramID());
                        liugonggeBean.add(homeLggModel);

                    }
                }
                //不够9个时，用默认图补齐
                int aaa=liugonggeBean.size();
                // Padding example: 4 server slots give bbb = 5, so five placeholders with an empty
                // tag and ContentType 0 are added and the list reaches 9. With 9 or more slots bbb
                // is 0 or less, nothing is added, and SetLiuGongGe uses only the first nine.
                int bbb=9-aaa;
                if(9>aaa) {
                    for (int i=0;i<bbb;i++){
                        HomeLggModel homeLggModel11=new HomeLggModel();
                        homeLggModel11.set_url("https://cloud.community.example/AppIcon/lggno.png");
                        homeLggModel11.set_tag("");
                        homeLggModel11.setContentType(0);
                        homeLggModel11.setWxAppID("0");
                        homeLggModel11.setWxPages("");
                        homeLggModel11.setWxProgramID("");
                        MethodUtils.Log("默认六宫格信息");
                        liugonggeBean.add(homeLggModel11);
                    }

                }


                    // The carousel advances every 3000 ms with a 500 ms transition and shows dot
                    // hints in yellow_1000 and white. An empty banner list still gets an adapter,
                    // but the view was hidden above.
                    swiperAdapter = new SwiperAdapter(getContext(), list);
                    rollPagerView.setAdapter(swiperAdapter);
                    rollPagerView.setPlayDelay(3000);
                    rollPagerView.setAnimationDurtion(500);
                    rollPagerView.setAdapter(swiperAdapter);
                    rollPagerView.setHintView(new ColorPointHintView(getContext(), rollPagerView.getResources().getColor(R.color.yellow_1000), Color.WHITE));

                    rollPagerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // On a banner click, ContentType 3 launches the mini program.
                            // Otherwise a non-empty UrlPath opens that URL, and failing that a
                            // non-empty SaveText or VideoName opens the detail page for the
                            // BannerID. A banner with none of these does nothing.
                            if(databeans.get(position).getContentType()==3){
                                MethodUtils.Log("小程序广告");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                String programId = databeans.get(position).getWxProgramID();// 填小程序原始id
                                String path = databeans.get(position).getWxPages();        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.userName = programId;
                                req.path = path;
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            }else if(!databeans.get(position).getUrlPath().equals("")){
                                RouteManager.getInstance().toWebView(getActivity(),databeans.get(position).getUrlPath());
                            }else if(!databeans.get(position).getSaveText().equals("")||!databeans.get(position).getVideoName().equals("")) {
                                RouteManager.getInstance().toWebView(getActivity(), "https://cloud.community.example//AdDetail.aspx?id=" + databeans.get(position).getBannerID());
                            }

                        }
                    });
// Called only after liugonggeBean holds at least nine entries, which SetLiuGongGe indexes without
// checks.
SetLiuGongGe();


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Of the responses reaching this handler, only mini-program launch results are acted on, and
     * only by logging. Every other type is ignored.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProgramResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            MethodUtils.Log("小程序拉起"+extraData);
        }

    }

    /**
     * Shows or hides ivliu1 to ivliu9 from slots 0 to 8. An empty tag hides the tile; otherwise
     * the tile is shown and Glide loads its image as a bitmap, set once ready. llq counts the
     * shown tiles and decides how many rows are visible: 0 hides the grid, 1 to 3 show one row, 4
     * to 6 two rows, 7 or more all three. Rows are chosen by count, not by which slots are shown.
     */
    private void SetLiuGongGe() {
        int llq=0;
        String url1 = liugonggeBean.get(0).get_url();
        String tag1 = liugonggeBean.get(0).get_tag();
        if(tag1.equals("")){
            ivliu1.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu1.setVisibility(View.VISIBLE);
            // SimpleTarget receives the decoded bitmap and sets it directly on the tile.
            // Glide.with(getActivity()) ties the load to the host activity's lifecycle, so loads
            // for a destroyed activity are dropped.
            Glide.with(getActivity()).load(url1).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu1.setImageBitmap(resource);
                }
            });
        }


        String url2 = liugonggeBean.get(1).get_url();
        String tag2 = liugonggeBean.get(1).get_tag();
        if(tag2.equals("")){
            ivliu2.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu2.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url2).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu2.setImageBitmap(resource);
                }
            });
        }


        String url3 = liugonggeBean.get(2).get_url();
        String tag3 = liugonggeBean.get(2).get_tag();
        if(tag3.equals("")){
            ivliu3.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu3.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url3).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu3.setImageBitmap(resource);
                }
            });
        }

        String url4 = liugonggeBean.get(3).get_url();
        String tag4 = liugonggeBean.get(3).get_tag();
        if(tag4.equals("")){
            ivliu4.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu4.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url4).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu4.setImageBitmap(resource);
                }
            });
        }


        String url5 = liugonggeBean.get(4).get_url();
        String tag5 = liugonggeBean.get(4).get_tag();
        if(tag5.equals("")){
            ivliu5.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu5.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url5).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu5.setImageBitmap(resource);
                }
            });
        }

        String url6 = liugonggeBean.get(5).get_url();
        String tag6 = liugonggeBean.get(5).get_tag();
        if(tag6.equals("")){
            ivliu6.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu6.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url6).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu6.setImageBitmap(resource);
                }
            });
        }


        String url7 = liugonggeBean.get(6).get_url();
        String tag7 = liugonggeBean.get(6).get_tag();
        if(tag7.equals("")){
            ivliu7.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu7.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url7).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu7.setImageBitmap(resource);
                }
            });
        }




        String url8 = liugonggeBean.get(7).get_url();
        String tag8 = liugonggeBean.get(7).get_tag();
        if(tag8.equals("")){
            ivliu8.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu8.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url8).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu8.setImageBitmap(resource);
                }
            });
        }

        String url9 = liugonggeBean.get(8).get_url();
        String tag9 = liugonggeBean.get(8).get_tag();
        if(tag9.equals("")){
            ivliu9.setVisibility(View.GONE);
        }else {
            llq=llq+1;
            ivliu9.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url9).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    ivliu9.setImageBitmap(resource);
                }
            });
        }
        MethodUtils.Log("六宫格有效数量"+llq);
        // Example: four server slots plus five placeholders give llq = 4, so the grid and rows one
        // and two are visible and row three is hidden.
        if(llq==0){
            lllgg.setVisibility(View.GONE);
        }else if(llq<=3){
            lllgg.setVisibility(View.VISIBLE);
            lllgg1.setVisibility(View.VISIBLE);
            lllgg2.setVisibility(View.GONE);
            lllgg3.setVisibility(View.GONE);
        }else if(llq>3&&llq<=6){
            lllgg.setVisibility(View.VISIBLE);
            lllgg1.setVisibility(View.VISIBLE);
            lllgg2.setVisibility(View.VISIBLE);
            lllgg3.setVisibility(View.GONE);
        }else if(llq>6){
            lllgg.setVisibility(View.VISIBLE);
            lllgg1.setVisibility(View.VISIBLE);
            lllgg2.setVisibility(View.VISIBLE);
            lllgg3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads url into a SimpleDraweeView through Fresco, asking for a 280 by 280 resize and reusing
     * the view's previous controller. A null url leaves the view unchanged.
     */
    private void setImg(SimpleDraweeView mSimpleDraweeView,String url) {
        if(url==null){
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(280, 280))
                .build();

        DraweeController mControllerDoorPic = Fresco.newDraweeControllerBuilder()
                .setOldController(mSimpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                })
                .setImageRequest(request)
                .build();
        mSimpleDraweeView.setController(mControllerDoorPic);
    }


    /**
     * IDs 1 to 12 each make one tile visible, and any other ID is ignored. Tiles are only ever
     * shown here, never hidden, so HideAllMenus must run first for an answer to define the visible
     * set.
     */
    private void ShowMenus(int id) {

        switch (id){
            case 1:
                layout_open_door.setVisibility(View.VISIBLE);
                break;
            case 2:
                layout_visit_break.setVisibility(View.VISIBLE);
                break;
            case 3:
                layout_car_card.setVisibility(View.VISIBLE);
                break;
            case 4:
                layout_wuye_pay.setVisibility(View.VISIBLE);
                // The unpaid badge, hidden with the tiles, is asked for again with the pay tile.
                if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserModel().getCommunityID() != 0) {
                    getPayList();
                }
                break;
            case 5:
                layout_baoxiu.setVisibility(View.VISIBLE);
                break;
            case 6:
                layoutRecommend.setVisibility(View.VISIBLE);
                break;
            case 7:
                layoutKeyRepairs.setVisibility(View.VISIBLE);
                break;
            case 8:
                layout_life_pay.setVisibility(View.VISIBLE);
                break;
            case 9:
                layoutOnlineApply.setVisibility(View.VISIBLE);
                break;
            case 10:
                layoutOnlinePay.setVisibility(View.VISIBLE);
                break;
            case 11:
                layout_complaint.setVisibility(View.VISIBLE);
                break;
            case 12:
                layout_toupiao.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Hides every service tile and the unpaid badge. Each menu answer calls this before showing
     * the tiles it lists.
     */
    private void HideAllMenus() {

        layout_baoxiu.setVisibility(View.GONE);
        layout_life_pay.setVisibility(View.GONE);
        layout_wuye_pay.setVisibility(View.GONE);
        layout_open_door.setVisibility(View.GONE);
        layout_car_card.setVisibility(View.GONE);
        layout_renovation.setVisibility(View.GONE);
        layout_visit_break.setVisibility(View.GONE);
        layoutRecommend.setVisibility(View.GONE);
        layoutKeyRepairs.setVisibility(View.GONE);
        tv_my_pay.setVisibility(View.GONE);
        layoutOnlineApply.setVisibility(View.GONE);
        layoutOnlinePay.setVisibility(View.GONE);
        layout_complaint.setVisibility(View.GONE);
        layout_toupiao.setVisibility(View.GONE);
    }

    /**
     * Requests the user's pay list in the current community. tv_my_pay is shown when the list has
     * at least one entry and hidden when Data is null or empty. Both callers check for a login and
     * a non-zero CommunityID first, since this reads the user model directly.
     */
    private void getPayList() {
        int userid = UserManager.getInstance().getUserModel().getUserID();
        int CID = UserManager.getInstance().getUserModel().getCommunityID();
        new NetService().myPayList( 1, 2000, CID, userid, "", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                payModel paylist = new Gson().fromJson(s, payModel.class);
                if (paylist.getData() != null && paylist.getData().size() > 0) {
                    tv_my_pay.setVisibility(View.VISIBLE);
                } else {
                    tv_my_pay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the same request and makes the same flag and building updates as GetCommunity, plus a
     * log of the list size. The tile handlers call it so that the flags are current for the next
     * click.
     */
    private void getData1(int userID) {
                new NetService().MyCommunityList(userID, 1, new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i("SPLife", "小区状态" + s);
                        MyCommuinityListModel myCommuinityList = new Gson().fromJson(s, MyCommuinityListModel.class);
                        MethodUtils.Log("CommunityLiset"+myCommuinityList.getData().size());


                        if(myCommuinityList.getData().size()>0){
                            CommunitySize = 1;
                            userstatus = 1;
                        }else{
                            CommunitySize = 0;
                        }

                        for (int i=0;i<myCommuinityList.getData().size();i++){
                            if(UserManager.getInstance().getUserModel().getCommunityID()==myCommuinityList.getData().get(i).getCommunityID()) {
                                UserModel user = new UserModel();
                                user = UserManager.getInstance().getUserModel();
                                user.setBuildingNo(myCommuinityList.getData().get(i).getBuildindNo());
                                user.setBuildingUnit(myCommuinityList.getData().get(i).getBuildingUnit());
                                UserManager.getInstance().save(user);
                            }
                        }
                        int PersonSize=myCommuinityList.getData().size();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("SPLife", "获取我的小区网络异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }

                });
            }




    /**
     * Sets the header title. A logged-in user with a stored community name sees that name;
     * everyone else, logged-out users included, sees the app name.
     */
    private void InitTop() {
        if (UserManager.getInstance().isLogin()) {
            if(UserManager.getInstance().getUserModel().getCommunityName()!=null) {
                CommunityName.setText(UserManager.getInstance().getUserModel().getCommunityName());
            }else{
                CommunityName.setText(getResources().getString(R.string.app_name));
            }
        }else {
            CommunityName.setText(getResources().getString(R.string.app_name));
            if(UserManager.getInstance().getDefaultCommunity()==null){
                CommunityName.setText(getResources().getString(R.string.app_name));
            }
        }
    }


}
