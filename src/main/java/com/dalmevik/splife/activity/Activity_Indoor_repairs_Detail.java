/*
 * Shows the full record of one repair request. initView binds the layout's views and gives each of
 * the two tables its own vertical RecyclerView, then initData fetches the record for the id taken
 * from the intent and fills every section from the JSON reply. initData and initListener use the
 * views that initView binds, so they only work after it has run. The request's Disposable and the
 * lazily built media player are the state that onDestroy tears down. Photo taps open a preview,
 * the audio and video labels open a web viewer, and grid image taps arrive as LOOK_BIG_IMAGE
 * events that carry an index into FileList.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MasterAdapter;
import com.dalmevik.splife.adapter.RepairsApplyDetailAdpter;
import com.dalmevik.splife.adapter.TableAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.RepairDetailModel;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 我的维修历史及详情
 */
public class Activity_Indoor_repairs_Detail extends BaseActivity implements
        View.OnClickListener {
    /**
     * Repair record id from the "UserRepairID" intent extra. It stays 0 when the extra is absent,
     * and that 0 is sent to the server as is.
     */
    private int UserRepairID = 0;//编号
    private TextView RepairState;//维修状态
    private TextView MaintenanceName;//维修人员
    private TextView AssignTime;//指派时间
    private TextView AcceptTime;//接件时间
    private TextView MaintenanceAddress;//维修地址
    private TextView RepairDesc;//维修原因
    private TextView RepairExplanation;//维修说明
    private TextView MaintenancePrice;//维修费用
    private TextView PaymentMode;//支付方式
    private ImageView MaintenanceBeforeImg;//维修前照片
    private ImageView MaintenanceAfterImg;//维修后照片
    private ImageView UserSignSavePath;//用户签名路径
    /**
     * Raw server path of the after-repair photo. It starts empty, so a tap before the reply
     * arrives shows the no-image toast. Glide gets the path run through Utils.getPath, but the
     * preview gets this raw value.
     */
    private String afterImg="";//维修后照片
    /**
     * Raw server path of the before-repair photo, handled the same way as afterImg.
     */
    private String beforeImg="";//维修前照片
    private RecyclerView tabviewMaster;
    private RecyclerView tabviewRepairmaterials;
    private TableAdapter adaptermate;
    private MasterAdapter masterAdapter;
    private TextView tvOrderNo;
    private TextView tvAudio,tvVideo;
    /**
     * Both start empty. After loading, a non-empty value is replaced by its Utils.getPath form.
     * Both are joined into the viewer query on either tap, so an empty one gives an empty
     * parameter.
     */
    private String aduioPath="",videoPath="";
    /**
     * Holds both the audio and the video label. It is hidden only when the reply carries neither
     * path.
     */
    private View vAV;
    private ImageView rvRate1,rvRate2,rvRate3,rvRate4,rvRate5;
    private TextView tvComment;
    private LinearLayout linfiles;
    private GridView myGridView;
    /**
     * Resolved URLs of the attached files. The grid adapter and the LOOK_BIG_IMAGE preview share
     * this one list, so an event index means a position here. Each parsed reply appends to it, and
     * nothing here clears it.
     */
    private List<String> FileList = new ArrayList<>();
    private RepairsApplyDetailAdpter adapter;
    /**
     * Built lazily in startAudio and set back to null after playback completes or in onDestroy. A
     * null value means there is nothing to release.
     */
    private IjkMediaPlayer mediaPlayer;
    private boolean Playing =false;
    private TextView repairUser;
    private TextView contactNo;
    /**
     * Saved in onSubscribe so onDestroy can cancel a request still in flight.
     */
    private Disposable detailDisposable;

    @Override
    protected int getContentView() {
        return R.layout.activity_indoor_repairs_detail;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "我的维修历史详情");
        // A missing extra falls back to 0, see the field above.
        UserRepairID = getIntent().getIntExtra("UserRepairID", 0);
        RepairState = (TextView) findViewById(R.id.RepairState);//状态
        MaintenanceName = (TextView) findViewById(R.id.MaintenanceName);//维修人员
        AssignTime = (TextView) findViewById(R.id.AssignTime);//指派时间
        AcceptTime = (TextView) findViewById(R.id.AcceptTime);//接件时间
        MaintenanceAddress = (TextView) findViewById(R.id.MaintenanceAddress);//维修地址
        RepairDesc = (TextView) findViewById(R.id.RepairDesc);//维修原因
        RepairExplanation = (TextView) findViewById(R.id.RepairExplanation);//维修说明
        MaintenancePrice = (TextView) findViewById(R.id.MaintenancePrice);//维修费用
        PaymentMode = (TextView) findViewById(R.id.PaymentMode);//支付方式
        MaintenanceBeforeImg = (ImageView) findViewById(R.id.MaintenanceBeforeImg);//维修前照片
        MaintenanceAfterImg = (ImageView) findViewById(R.id.MaintenanceAfterImg);//维修后照片
        UserSignSavePath = (ImageView) findViewById(R.id.UserSignSavePath);//用户签名路径
        // The two tables get separate LinearLayoutManager instances, because a layout manager can
        // be attached to only one RecyclerView at a time.
        tabviewMaster = (RecyclerView) findViewById(R.id.tableRecycler);
        tabviewRepairmaterials = (RecyclerView) findViewById(R.id.tableRecycler1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tabviewMaster.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's contents don't change the view's own
        // size, so replacing the rows doesn't force a re-layout of the parent.
        tabviewMaster.setHasFixedSize(true);
        masterAdapter = new MasterAdapter();
        tabviewMaster.setAdapter(masterAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        tabviewRepairmaterials.setLayoutManager(layoutManager1);
        tabviewRepairmaterials.setHasFixedSize(true);
        // The material table starts empty and is filled in one replaceAll call once the reply is
        // parsed.
        adaptermate = new TableAdapter(0);
        tabviewRepairmaterials.setAdapter(adaptermate);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvAudio = (TextView) findViewById(R.id.audio);
        tvVideo = (TextView) findViewById(R.id.video);
        vAV =  findViewById(R.id.audiovideo);
        rvRate1 =  findViewById(R.id.iv_rate_1);
        rvRate2 =  findViewById(R.id.iv_rate_2);
        rvRate3 =  findViewById(R.id.iv_rate_3);
        rvRate4 =  findViewById(R.id.iv_rate_4);
        rvRate5 =  findViewById(R.id.iv_rate_5);
        tvComment =  findViewById(R.id.tv_comment);
        linfiles=  findViewById(R.id.linfiles);
        myGridView =  findViewById(R.id.myGridView);
        repairUser =  findViewById(R.id.repairUser);
        contactNo =  findViewById(R.id.contactNo);
    }

    @Override
    protected void initData() {
        // The loading indicator is dismissed in onNext and onError, not in onComplete.
        showLoading("加载中...");
        new NetServiceH().MyRepairsHistoryDetail(UserRepairID, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle so that onDestroy can dispose of the subscription.
                detailDisposable = d;
            }

            @Override
            public void onNext(String results) {
                cancelLoading();
                // A null or empty body is treated like a failed request and shows the same
                // network-error toast as onError.
                if(results != null && !"".equals(results)) {
                    try {
                        JSONObject dataObject = new JSONObject(results);
                        // Status 1 means success; any other value shows SuccessStr as a toast.
                        // SuccessStr is read before the status check, so a reply missing that key
                        // throws and ends in the catch block even when the status is a failure.
                        int status = dataObject.getInt("Status");
                        String Mess = dataObject.getString("SuccessStr");
                        if (status==1){
                            // Data is read as a string and parsed again. Android's getString
                            // coerces a nested object to its JSON text, so this works whether the
                            // server sends an object or a string holding one.
                            JSONObject Data=new JSONObject(dataObject.getString("Data"));
                            int RepairState_status = Data.getInt("RepairState");//维修状态
                            int UserRepair_status = Data.getInt("IsCancel");//是否取消
                            String RepairState_str = "";
                            // States 0 to 3 map to labels, and any other value leaves the text
                            // empty. IsCancel 1 overrides whatever state came back: for example,
                            // RepairState 2 with IsCancel 1 shows "已取消".
                            if (RepairState_status == 0) {
                                RepairState_str = "待接单";
                            } else if (RepairState_status == 1) {
                                RepairState_str = "待分配 ";
                            } else if (RepairState_status == 2) {
                                RepairState_str = "待完成 ";
                            } else if (RepairState_status == 3) {
                                RepairState_str = "已完成 ";
                            }
                            if (UserRepair_status == 1) {
                                RepairState_str = "已取消";
                            }
                            RepairState.setText(RepairState_str);

                            // Both times go through MethodUtils.FormatDateTime with mode 1 before
                            // display.
                            AssignTime.setText(MethodUtils.FormatDateTime(Data.getString("AssignTimeStr"), 1));//指派时间
                            AcceptTime.setText(MethodUtils.FormatDateTime(Data.getString("AcceptTimeStr"), 1));//接件时间
                            repairUser.setText(Data.getString("ContactPerson"));//联系人
                            contactNo.setText(Data.getString("ContactNumber"));//联系电话
                            MaintenanceAddress.setText(Data.getString("MaintenanceAddress"));//维修地址
                            // An empty description hides the view instead of leaving a blank row.
                            if (Data.getString("RepairDesc").length()>0){
                                RepairDesc.setText(Data.getString("RepairDesc"));//维修原因
                            }else {
                                RepairDesc.setVisibility(View.GONE);
                            }
                            RepairExplanation.setText(Data.getString("RepairExplanation"));//维修说明
                            // The price string from the server is shown as is, behind a yuan sign.
                            MaintenancePrice.setText("￥"+Data.getString("MaintenancePrice"));//维修费用

                            Data.getInt("PaymentMode");//支付方式
                            tvOrderNo.setText(Data.getString("WorkOrderNo"));//工单编号
                            // The text for a paid order is built in parts. PaymentState 1 adds 线上
                            // and 2 adds 线下, then the payment name follows after two spaces. For
                            // example, IsPay 1, PaymentState 1 and a name N give "已支付  线上  N".
                            // Other states add no middle part.
                            if (Data.getInt("IsPay") == 1) {
                                String ispay_str = "";
                                int paystate_status = Data.getInt("PaymentState");
                                ispay_str = "已支付  ";
                                if (paystate_status == 1) {
                                    ispay_str += "线上";
                                } else if (paystate_status == 2) {
                                    ispay_str += "线下";
                                }
                                String PaymentMode_str=Data.getString("C_PaymentName");
                                if (PaymentMode_str!=null){
                                    ispay_str += "  "+PaymentMode_str;
                                }
                                PaymentMode.setText(ispay_str);//支付
                            } else {
                                PaymentMode.setText("未支付");//未支付
                            }
                            // The free-of-charge checks run after the payment branch, so their
                            // "无偿" text replaces whatever the payment code set. IsGratis 1 also
                            // hides the price section.
                            int IsGratis_status = Data.getInt("IsGratis");
                            if (IsGratis_status == 1) {
                                PaymentMode.setText("无偿");
                                findViewById(R.id.view_price).setVisibility(View.GONE);
                            }
                            // IsPublic 1 hides the indoor section and 0 shows it. Any other value
                            // leaves that section as the layout defines it.
                            int IsPublic_status = Data.getInt("IsPublic");
                            if (IsPublic_status == 1) {
                                PaymentMode.setText("无偿");
                                findViewById(R.id.view_indoor).setVisibility(View.GONE);
                            }else if(IsPublic_status == 0){
                                findViewById(R.id.view_indoor).setVisibility(View.VISIBLE);
                            }

                            // Only the first assessment is used, and the comment section is shown
                            // only when at least one exists.
                            JSONArray mAssessArray=Data.getJSONArray("AssessModel");
                            if(mAssessArray.length()>0){
                                JSONObject mAssessObject=mAssessArray.getJSONObject(0);
                                if(mAssessObject!=null){
                                    findViewById(R.id.view_comment).setVisibility(View.VISIBLE);
                                    int rating=mAssessObject.getInt("Starrating");
                                    String comment=mAssessObject.getString("AssessText");
                                    tvComment.setText(comment);
                                    // The first `rating` stars turn yellow and the rest white. A
                                    // rating outside 1 to 5 matches no case and leaves the star
                                    // images as the layout sets them.
                                    switch (rating) {
                                        case 1:
                                            rvRate1.setImageResource(R.drawable.star_yellow);
                                            rvRate2.setImageResource(R.drawable.star_white);
                                            rvRate3.setImageResource(R.drawable.star_white);
                                            rvRate4.setImageResource(R.drawable.star_white);
                                            rvRate5.setImageResource(R.drawable.star_white);
                                            break;
                                        case 2:
                                            rvRate1.setImageResource(R.drawable.star_yellow);
                                            rvRate2.setImageResource(R.drawable.star_yellow);
                                            rvRate3.setImageResource(R.drawable.star_white);
                                            rvRate4.setImageResource(R.drawable.star_white);
                                            rvRate5.setImageResource(R.drawable.star_white);
                                            break;
                                        case 3:
                                            rvRate1.setImageResource(R.drawable.star_yellow);
                                            rvRate2.setImageResource(R.drawable.star_yellow);
                                            rvRate3.setImageResource(R.drawable.star_yellow);
                                            rvRate4.setImageResource(R.drawable.star_white);
                                            rvRate5.setImageResource(R.drawable.star_white);
                                            break;
                                        case 4:
                                            rvRate1.setImageResource(R.drawable.star_yellow);
                                            rvRate2.setImageResource(R.drawable.star_yellow);
                                            rvRate3.setImageResource(R.drawable.star_yellow);
                                            rvRate4.setImageResource(R.drawable.star_yellow);
                                            rvRate5.setImageResource(R.drawable.star_white);
                                            break;
                                        case 5:
                                            rvRate1.setImageResource(R.drawable.star_yellow);
                                            rvRate2.setImageResource(R.drawable.star_yellow);
                                            rvRate3.setImageResource(R.drawable.star_yellow);
                                            rvRate4.setImageResource(R.drawable.star_yellow);
                                            rvRate5.setImageResource(R.drawable.star_yellow);
                                            break;
                                    }
                                }
                            }

                            // A non-empty path shows its label and the shared container, then is
                            // rewritten to its Utils.getPath form.
                            aduioPath=Data.getString("VoiceSavePath");
                            if(!"".equals(aduioPath)){
                                tvAudio.setVisibility(View.VISIBLE);
                                vAV.setVisibility(View.VISIBLE);
                                aduioPath=Utils.getPath(aduioPath);
                            }

                            videoPath=Data.getString("VideoSavePath");
                            if(!"".equals(videoPath)){
                                tvVideo.setVisibility(View.VISIBLE);
                                vAV.setVisibility(View.VISIBLE);
                                videoPath=Utils.getPath(videoPath);
                            }
                            // This holds only when both fields came back empty, because neither
                            // value was rewritten above. Hiding the container then removes the
                            // empty row.
                            if("".equals(aduioPath)&&"".equals(videoPath)){
                                vAV.setVisibility(View.GONE);
                            }

                            // Each entry is turned back into text and parsed on its own. Its
                            // FileSavePath is resolved and appended to FileList. The grid adapter
                            // is created only when the list holds something.
                            JSONArray FilesLists = new JSONArray(Data.getString("FilesList"));
                            if(FilesLists.length() >0){
                                linfiles.setVisibility(View.VISIBLE);
                                for(int j=0;j<FilesLists.length();j++){
                                    JSONObject MyObject = new JSONObject(FilesLists.get(j).toString());
                                    String urlIPath = Utils.getPath(MyObject.getString("FileSavePath"));
                                    MethodUtils.Log("图片地址：" + urlIPath);
                                    FileList.add(urlIPath);
                                }
                                if ( FileList.size()> 0) {
                                    adapter = new RepairsApplyDetailAdpter(FileList, Activity_Indoor_repairs_Detail.this);
                                    myGridView.setAdapter(adapter);
                                }
                            }else{
                                linfiles.setVisibility(View.GONE);
                            }

                            MaintenanceName.setText(Data.getString("MaintenanceUserName"));//维修人员
                            beforeImg = Data.getString("MaintenanceBeforeImg");//维修前照片
                            afterImg = Data.getString("MaintenanceAfterImg");//维修后照片
                            // All three images use ic_nopic as both placeholder and error image,
                            // so an empty or bad path shows that icon. dontAnimate turns off
                            // Glide's fade when the image replaces the placeholder.
                            Glide.with(Activity_Indoor_repairs_Detail.this)
                                    .load(Utils.getPath(beforeImg))
                                    .placeholder(R.drawable.ic_nopic)
                                    .error(R.drawable.ic_nopic)
                                    .dontAnimate()
                                    .into(MaintenanceBeforeImg);
                            Glide.with(Activity_Indoor_repairs_Detail.this)
                                    .load(Utils.getPath(afterImg))
                                    .placeholder(R.drawable.ic_nopic)
                                    .error(R.drawable.ic_nopic)
                                    .dontAnimate()
                                    .into(MaintenanceAfterImg);
                            Glide.with(Activity_Indoor_repairs_Detail.this)
                                    .load(Utils.getPath(Data.getString("UserSignSavePath")))
                                    .placeholder(R.drawable.ic_nopic)
                                    .error(R.drawable.ic_nopic)
                                    .dontAnimate()
                                    .into(UserSignSavePath);//用户签名路径

                            // The material table is built as a header row (type 1019), one row per
                            // material (type 1020), and a final totals row of the same type. The
                            // header is added before the length check, so it is only shown if at
                            // least one material exists.
                            List<ItemModel> mData=new ArrayList<ItemModel>();
                            mData.add(new ItemModel(1019, null));
                            JSONArray materials=new JSONArray(Data.getString("Repair_Maintenancematerial"));
                            if(materials.length()>0){
                                // Running totals: consume sums ConsumeNum, and price sums Price
                                // times ConsumeNum as a float. For example, price 12 with count 2
                                // plus price 3 with count 4 gives consume 6 and price 36, shown as
                                // "36.0".
                                int consume=0;
                                float price=0.0f;
                                tabviewRepairmaterials.setVisibility(View.VISIBLE);
                                for(int i=0;i<materials.length();i++){
                                    RepairDetailModel.RepairMaintenancematerialBean material=new RepairDetailModel.RepairMaintenancematerialBean();
                                    String mterialstr=materials.get(i).toString();
                                    JSONObject jzmterial=new JSONObject(mterialstr);
                                    material.setMaintenanceMaterialID(jzmterial.getInt("MaintenanceMaterialID"));
                                    material.setUserRepairID(jzmterial.getInt("UserRepairID"));
                                    material.setMaterialTypeID(jzmterial.getInt("MaterialTypeID"));
                                    material.setMaterialTypeTitle(jzmterial.getString("MaterialTypeTitle"));
                                    material.setMaterialID(jzmterial.getInt("MaterialID"));
                                    material.setMaterialTitle(jzmterial.getString("MaterialTitle"));
                                    material.setStandardID(jzmterial.getInt("StandardID"));
                                    material.setStandardTitle(jzmterial.getString("StandardTitle"));
                                    material.setConsumeNum(jzmterial.getInt("ConsumeNum"));
                                    material.setPrice(jzmterial.getInt("Price"));
                                    material.setPriceStr(jzmterial.getString("PriceStr"));
                                    material.setAllPrice(jzmterial.getDouble("AllPrice"));
                                    material.setAllPriceStr(jzmterial.getString("AllPriceStr"));
                                    material.setMaintenanceUserID(jzmterial.getInt("MaintenanceUserID"));
                                    mData.add(new ItemModel(1020,material));
                                    consume+=jzmterial.getInt("ConsumeNum");
                                    price+=jzmterial.getDouble("Price")*jzmterial.getInt("ConsumeNum");
                                }
                                // 合计行
                                RepairDetailModel.RepairMaintenancematerialBean material=new RepairDetailModel.RepairMaintenancematerialBean();
                                // The totals row reuses the material bean. Only the title, the
                                // count, a "/" standard and the price string are filled in.
                                material.setMaterialTitle("总价");
                                material.setConsumeNum(consume);
                                material.setStandardTitle("/");
                                material.setPriceStr(String.valueOf(price));
                                mData.add(new ItemModel(1020,material));
                                // Replaces the whole adapter content, header included. When there
                                // are no materials, the table is hidden and the adapter keeps its
                                // earlier rows.
                                adaptermate.replaceAll(mData);
                            }else{
                                tabviewRepairmaterials.setVisibility(View.GONE);
                            }

                            // The technician table follows the same pattern, with a header row of
                            // type 1021 and one type-1022 row per entry in MaintenanceUserModel.
                            List<ItemModel> mData1=new ArrayList<>();
                            mData1.add(new ItemModel(1021,null));
                            JSONArray master=new JSONArray(Data.getString("MaintenanceUserModel"));
                            if(master.length()>0){
                                tabviewMaster.setVisibility(View.VISIBLE);
                                for(int i=0;i<master.length();i++){
                                    RepairDetailModel.MaintenanceUserModelBean masterModel=new RepairDetailModel.MaintenanceUserModelBean();
                                    // Each entry is turned back into text and parsed again, as
                                    // with the files and materials above.
                                    JSONObject jzmaster=new JSONObject(master.get(i).toString());
                                    masterModel.setAddTime(jzmaster.getString("AddTime"));
                                    masterModel.setIsAccept(jzmaster.getInt("IsAccept"));
                                    masterModel.setPhone(jzmaster.getString("Phone"));
                                    masterModel.setUserName(jzmaster.getString("UserName"));
                                    masterModel.setAssistRepairID(jzmaster.getInt("AssistRepairID"));
                                    masterModel.setUserRepairID(jzmaster.getInt("UserRepairID"));
                                    masterModel.setAssistUserID(jzmaster.getInt("AssistUserID"));
                                    mData1.add(new ItemModel(1022,masterModel));
                                }
                                masterAdapter.replaceAll(mData1);
                            }else{
                                tabviewMaster.setVisibility(View.GONE);
                            }
                        } else {
                            // Shows the server's message for a non-success status.
                            showToast(Mess);
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged. Views filled before the failing key keep
                        // their values, and the loading indicator was already dismissed at the top
                        // of onNext.
                        MethodUtils.Log("JSON解析错误：" + e.getMessage());
                    }
                }else{
                    showToast("网络错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request dismisses the loading indicator and shows the same toast as an
                // empty reply.
                cancelLoading();
                showToast("网络错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {
        // Only these four views get click handling; the signature image has none.
        MaintenanceBeforeImg.setOnClickListener(this);
        MaintenanceAfterImg.setOnClickListener(this);
        tvAudio.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
    }
    @Override
    public void onEventMainThread(ClickEvent event) {

        // The base class handles the event first, then this screen reacts to its own event types.
        super.onEventMainThread(event);
        switch (event.type) {
            case LOOK_BIG_IMAGE://查看大图
                // event.data must be an Integer index into FileList, otherwise the cast throws.
                // The preview receives the whole list so it can page through all attached files.
                RouteManager.getInstance().toPreviewActivity(this,FileList,(Integer) event.data,false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.MaintenanceAfterImg://维修后照片
                // StringUtil.isEmpty checks the raw server path, and that raw path, not the
                // Utils.getPath form, is what the preview receives, at index 0.
                if (StringUtil.isEmpty(afterImg)){
                showToast("暂无图片");
                } else {
                RouteManager.getInstance().toPreviewActivity(this,afterImg,0,true);
                }
                break;
            case R.id.MaintenanceBeforeImg://维修前照片
                if (StringUtil.isEmpty(beforeImg)){
                    showToast("暂无图片");
                } else {
                    RouteManager.getInstance().toPreviewActivity(this,beforeImg,0,true);
                }
                break;
            case R.id.audio:
                // Both labels open the same viewer page with both paths in the query, so tapping
                // audio or video leads to the same result. The URL is logged before navigation.
                String apath="https://media.repairs.example//VoiceVideoSee.aspx?apath="+aduioPath+"&vpath="+videoPath;
                MethodUtils.Log("语音视频路径"+apath);
                RouteManager.getInstance().towebActivity(this,apath);
                break;
            case R.id.video:
                String vpath="https://media.repairs.example//VoiceVideoSee.aspx?apath="+aduioPath+"&vpath="+videoPath;
                MethodUtils.Log("语音视频路径"+vpath);
                RouteManager.getInstance().towebActivity(this,vpath);
                break;
        }

    }
    /**
     * Creates the player on first use and attaches listeners that start playback as soon as
     * preparation finishes and tear the player down when playback completes.
     */
    private void startAudio() {
        if(mediaPlayer==null){
            mediaPlayer = new IjkMediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer imp) {
                // Starting here, in the prepared callback, means playback only begins once the
                // source is ready.
                imp.start();// prepare完成后自动播放
            }
        });
        //播放完成
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Stops and releases the player and clears the field, so the next startAudio call
                // builds a fresh instance. The label is reset and Playing is set back to false.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
                Playing = false;
                tvAudio.setText("点击听语音");
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Stops the player only if it is playing, then always releases it, so no native player
        // outlives the screen.
        if(mediaPlayer != null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer=null;
        }
        // Disposing the pending request keeps onNext from writing to the views of a destroyed
        // activity. It runs before super.onDestroy.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }
}
