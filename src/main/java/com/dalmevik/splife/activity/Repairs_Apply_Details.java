/*
 * Shows the details of one repair request. initView reads the request id and a type string from
 * the launching Intent and binds the widgets. initData fetches the request through NetServiceH and
 * fills those widgets from the JSON reply, which decides the visible sections, status and payment
 * texts, background image, star rating, and two RecyclerView tables of materials and workers built
 * as ItemModel lists. When the request is finished, unpaid and has a positive total, a title-bar
 * action appears whose handler gets a payment id from NetService and opens the online payment
 * screen. FileList, aduioPath and VideoPath are filled from the reply and read later by the
 * image-preview event and the audio/video click handler.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MasterAdapter;
import com.dalmevik.splife.adapter.RepairsApplyDetailAdpter;
import com.dalmevik.splife.adapter.TableAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.RepairDetailModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registers itself as the click listener for the audio and video labels; onClick sends both ids to
 * the same web page.
 */
public class Repairs_Apply_Details extends BaseActivity implements View.OnClickListener {

    /**
     * Five star images for the rating; initData paints them left to right according to the
     * Starrating value.
     */
    private ImageView rvRate1, rvRate2, rvRate3, rvRate4, rvRate5;

    /**
     * Id of the repair request; it stays 0 when the Intent has no UserRepairID extra, and that 0
     * is still sent to both network calls.
     */
    private int UserRepairID = 0;
    private RepairsApplyDetailAdpter adapter;
    /**
     * Absolute paths of the request's pictures, filled in initData; the preview event indexes this
     * same list with the tapped grid position, so it must stay in the order the adapter shows.
     */
    private List<String> FileList = new ArrayList<>();
    private TextView IsPublic;
    private TextView RepairState;
    private TextView ContactPerson;
    private TextView ContactNumber;
    private TextView MaintenanceAddress;
    private TextView MaintenanceDesc;
    private TextView IsReceipt;
    private TextView audio, video;
    private TextView Price;
    private GridView myGridView;
    private LinearLayout linfiles;
    private RecyclerView tabviewMaster, tabviewRepairmaterials;

    private MasterAdapter masterAdapter;
    private TableAdapter adaptermate;

    private LinearLayout audiovideo;
    /**
     * Absolute audio and video paths, or empty when the reply has none; onClick sends both to the
     * web viewer.
     */
    private String aduioPath = "";
    private String VideoPath = "";
    private TextView isPiaoju;
    private TextView ISPay, MasterName, tvAllPrice;
    private TextView btn_gopay, tvOrderNo;
    private boolean Playing = false;

    /**
     * Set when either an audio or a video path is present, so the shared audio/video row is shown
     * only then.
     */
    private boolean showline = false;
    private IjkMediaPlayer mediaPlayer;

    private TextView tvComment;

    private String APath = "";
    private String VPath = "";

    private ImageView ivBg;

    /**
     * Intent extra set by the caller; two values are checked: 未完成 hides the price and payment
     * rows, and 已评价 shows the comment section and hides the background image.
     */
    private String type;
    private int status;

    /**
     * The audio and video listeners are attached in initView, so this hook has nothing to do.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The type is read first because the visibility of several sections below depends on it.
        type = getIntent().getStringExtra("type");

        initTitle(R.drawable.ic_back, "报修详情");

        // For the 未完成 type, the three price and payment rows are hidden before any data arrives;
        // initData may hide them again but never makes them visible.
        if ("未完成".equals(type)) {
            findViewById(R.id.view_price).setVisibility(View.GONE);
            findViewById(R.id.view_pay_state).setVisibility(View.GONE);
            findViewById(R.id.view_all_price).setVisibility(View.GONE);
        }

        UserRepairID = getIntent().getIntExtra("UserRepairID", 0);
        audio = (TextView) findViewById(R.id.audio);
        audio.setOnClickListener(this);
        video = (TextView) findViewById(R.id.video);
        video.setOnClickListener(this);
        // Audio, video and their shared row start hidden; initData reveals only the ones whose
        // path is present.
        audio.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        IsPublic = (TextView) findViewById(R.id.IsPublic);
        RepairState = (TextView) findViewById(R.id.RepairState);
        ContactPerson = (TextView) findViewById(R.id.ContactPerson);
        ContactNumber = (TextView) findViewById(R.id.ContactNumber);
        MaintenanceAddress = (TextView) findViewById(R.id.MaintenanceAddress);
        MaintenanceDesc = (TextView) findViewById(R.id.MaintenanceDesc);
        IsReceipt = (TextView) findViewById(R.id.IsReceipt);
        myGridView = (GridView) findViewById(R.id.myGridView);
        linfiles = (LinearLayout) findViewById(R.id.linfiles);
        audiovideo = (LinearLayout) findViewById(R.id.audiovideo);
        audiovideo.setVisibility(View.GONE);
        isPiaoju = (TextView) findViewById(R.id.IsPiaoju);
        ISPay = (TextView) findViewById(R.id.ISPay);
        Price = (TextView) findViewById(R.id.Price);
        tvAllPrice = (TextView) findViewById(R.id.tv_all_price);
        MasterName = (TextView) findViewById(R.id.MasterName);
        btn_gopay = (TextView) findViewById(R.id.btn_gopay);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        ivBg = (ImageView) findViewById(R.id.img_bg);

        // The comment section is made visible only here, and initData fills the rating only for
        // the same type, so other types never show a rating.
        if ("已评价".equals(type)) {
            findViewById(R.id.view_comment).setVisibility(View.VISIBLE);
        }

        rvRate1 = (ImageView) findViewById(R.id.iv_rate_1);
        rvRate2 = (ImageView) findViewById(R.id.iv_rate_2);
        rvRate3 = (ImageView) findViewById(R.id.iv_rate_3);
        rvRate4 = (ImageView) findViewById(R.id.iv_rate_4);
        rvRate5 = (ImageView) findViewById(R.id.iv_rate_5);

        tvComment = (TextView) findViewById(R.id.tv_comment);

        tabviewMaster = (RecyclerView) findViewById(R.id.masterRecycler);
        tabviewRepairmaterials = (RecyclerView) findViewById(R.id.tableRecycler);

        // Both tables use the same setup: a vertical LinearLayoutManager, fixed size, and an
        // adapter that initData later fills through replaceAll.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tabviewMaster.setLayoutManager(manager);
        tabviewMaster.setHasFixedSize(true);
        tabviewMaster.setAdapter(masterAdapter = new MasterAdapter());

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tabviewRepairmaterials.setLayoutManager(manager1);
        tabviewRepairmaterials.setHasFixedSize(true);
        tabviewRepairmaterials.setAdapter(adaptermate = new TableAdapter(0));

    }

    /**
     * Handler for the right-side title action, which initData adds as 缴费 only for a finished,
     * unpaid request with a positive total.
     */
    @Override
    protected void onClickTitleRight(View v) {
        // Asks for a payment id for this repair; the same 2 is later sent as ProjectType and as
        // the type argument of the payment route.
        new NetService().GetPaymentID(UserRepairID, 2,
                new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            org.json.JSONObject obj_result = new org.json.JSONObject(result);
                            int Status = obj_result.getInt("Status");

                            // A Status above 0 is used as the project id; 0 or below, or an
                            // unparsable reply, keeps the user on this screen with no message.
                            if (Status > 0) {
                                // The payment screen takes a JSON array of string maps; for Status
                                // 17 the payload is one object with ProjectID "17" and ProjectType
                                // "2".
                                List<Object> objectList = new ArrayList<>();

                                Map<String, String> item = new HashMap<>();
                                item.put("ProjectID", Status + "");
                                item.put("ProjectType", "2");

                                objectList.add(item);

                                RouteManager.getInstance().toOnlineConfirmPayActivity(Repairs_Apply_Details.this, new Gson()
                                                .toJson(objectList), 2,
                                        true);
                                // Closes this screen after launching the payment screen, so it is
                                // no longer on the back stack.
                                finish();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failure here is only printed; no toast is shown, unlike in initData.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Do Nothing
                    }
                });
    }

    /**
     * Loads the request once and fills every section; it reads the widgets bound in initView, so
     * those fields must already be set.
     */
    @Override
    protected void initData() {
        // The loading indicator is cancelled in onNext before parsing and in onError, so it closes
        // on any reply or failure.
        showLoading("加载中...");
        new NetServiceH().MyRepairsDetail(UserRepairID,
                new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d("aaa", "onNext: " + s);
                        cancelLoading();
                        // A null or empty body is treated the same as a network error.
                        if (s == null || "".equals(s)) {
                            showToast("网络错误");
                        } else {
                            try {
                                org.json.JSONObject obj_result = new org.json.JSONObject(s);
                                // Status 1 means success; any other value shows SuccessStr as the
                                // message. getInt and getString throw JSONException when a key is
                                // missing, and the catch below only logs it, leaving the views
                                // filled up to that point.
                                int Status = obj_result.getInt("Status");
                                String SuccessStr = obj_result.getString("SuccessStr");
                                if (Status == 1) {
                                    // Data is read with getString and parsed into its own object
                                    // before any field is read.
                                    org.json.JSONObject obj_Data = new org.json.JSONObject(obj_result.getString("Data"));
                                    int IsPublic1 = (obj_Data.getInt("IsPublic"));
                                    // Public repairs (IsPublic 1) hide the indoor section and both
                                    // price rows; later in this method ISPay is also forced to 无偿
                                    // for them.
                                    if (IsPublic1 == 1) {
                                        IsPublic.setText("公共报修-");
                                        findViewById(R.id.view_indoor).setVisibility(View.GONE);
                                        findViewById(R.id.view_all_price).setVisibility(View.GONE);
                                        findViewById(R.id.view_price).setVisibility(View.GONE);
                                    } else {
                                        IsPublic.setText("户内报修-");
                                    }
                                    int RepairState1 = obj_Data.getInt("RepairState");
                                    String stus = "";
                                    // States 0 to 3 map to status labels, and any other value
                                    // leaves the label empty unless IsCancel replaces it; state 0
                                    // also hides the materials and worker sections.
                                    switch (RepairState1) {
                                        case 0:
                                            stus = "待接单";
                                            findViewById(R.id.view_material).setVisibility(View.GONE);
                                            findViewById(R.id.view_shifu).setVisibility(View.GONE);
                                            break;
                                        case 1:
                                            stus = "待分配";
                                            break;
                                        case 2:
                                            stus = "待完成";
                                            break;
                                        case 3:
                                            stus = "已完成";
                                            break;
                                    }
                                    int iscancel = obj_Data.getInt("IsCancel");
                                    // IsCancel 1 replaces the label whatever RepairState was.
                                    if (iscancel == 1) {
                                        stus = "已取消";
                                    }

                                    RepairState.setText(stus);
                                    // Amounts are shown from the server's preformatted Str fields
                                    // with a yuan sign in front; the numeric AllPrice is used only
                                    // to decide whether the pay action appears.
                                    tvAllPrice.setText("￥" + obj_Data.getString("AllPriceStr"));

                                    ContactPerson.setText(obj_Data.getString("ContactPerson"));
                                    ContactNumber.setText(obj_Data.getString("ContactNumber"));

                                    MaintenanceAddress.setText(obj_Data.getString("MaintenanceAddress"));
                                    // An empty RepairDesc hides the description instead of showing
                                    // a blank line.
                                    if (obj_Data.getString("RepairDesc").length() > 0)
                                        MaintenanceDesc.setText(obj_Data.getString("RepairDesc"));
                                    else
                                        MaintenanceDesc.setVisibility(View.GONE);
                                    Price.setText("￥" + (obj_Data.getString("MaintenancePriceStr")));
                                    tvOrderNo.setText(obj_Data.getString("WorkOrderNo"));

                                    int IsMaintenanceOrder = (obj_Data.getInt("IsMaintenanceOrder"));
                                    // For both the work-order and the invoice flags, any value
                                    // other than 1 is shown as 否.
                                    if (IsMaintenanceOrder == 1) {
                                        isPiaoju.setText("是否需要维修工单：是");
                                    } else {
                                        isPiaoju.setText("是否需要维修工单：否");
                                    }

                                    int IsReceipt1 = obj_Data.getInt("IsReceipt");
                                    if (IsReceipt1 == 1) {
                                        IsReceipt.setText("是否需要发票：是");
                                    } else {
                                        IsReceipt.setText("是否需要发票：否");
                                    }

                                    // FilesList arrives as a JSON string and is parsed a second
                                    // time. Each entry's FileSavePath is made absolute by
                                    // prefixing the backend's address.
                                    org.json.JSONArray arrFileList = new org.json.JSONArray(obj_Data.getString("FilesList"));
                                    // An empty list hides the picture row; otherwise each entry is
                                    // converted and appended to FileList before a single adapter
                                    // is created over it.
                                    if (arrFileList.length() > 0) {
                                        linfiles.setVisibility(View.VISIBLE);
                                        for (int k = 0; k < arrFileList.length(); k++) {
                                            // Each element is turned into text and parsed again,
                                            // so every element must be a JSON object that has a
                                            // FileSavePath.
                                            org.json.JSONObject obj = new org.json.JSONObject(arrFileList.get(k).toString());
                                            String filePath = obj.getString("FileSavePath");
                                            filePath = Utils.getPath(filePath);
                                            MethodUtils.Log("图片地址：" + filePath);
                                            FileList.add(filePath);
                                        }
                                        if (FileList.size() > 0) {
                                            adapter = new RepairsApplyDetailAdpter(FileList, Repairs_Apply_Details.this);
                                            myGridView.setAdapter(adapter);
                                        }
                                    } else {
                                        linfiles.setVisibility(View.GONE);
                                    }

                                    // An empty string means there is no recording; a present path
                                    // is made absolute the same way as the pictures, and its label
                                    // is shown.
                                    aduioPath = obj_Data.getString("VoiceSavePath");
                                    if (!aduioPath.equals("")) {
                                        aduioPath = Utils.getPath(aduioPath);
                                        audio.setVisibility(View.VISIBLE);
                                        showline = true;
                                    }
                                    VideoPath = obj_Data.getString("VideoSavePath");
                                    if (!VideoPath.equals("")) {
                                        VideoPath = Utils.getPath(VideoPath);
                                        video.setVisibility(View.VISIBLE);
                                        showline = true;
                                    }
                                    if (showline) {
                                        audiovideo.setVisibility(View.VISIBLE);
                                    }
                                    int IsPay = obj_Data.getInt("IsPay");
                                    // The unpaid label appears only for state 3 with IsPay 0;
                                    // every other combination, including unpaid requests in states
                                    // 0 to 2, takes the paid branch below.
                                    if (IsPay == 0 && RepairState1 == 3) {//RepairState==3表示已完成
                                        ISPay.setText("未支付");
                                        ISPay.setTextColor(getResources().getColor(R.color.yancy_yellow900));
                                        // The pay action is added only when AllPrice is above 0,
                                        // so a zero total leaves the title without it.
                                        if (obj_Data.getDouble("AllPrice") > 0) {
                                            initTitle(R.drawable.ic_back, "报修详情", "缴费");
                                        }
                                    } else {
                                        //PaymentState 1在线支付，2线下支付
                                        int PaymentState = obj_Data.getInt("PaymentState");
                                        // For online payment this builds, for example, 已支付
                                        // followed by 线上 and the C_PaymentName value, each
                                        // separated by two spaces; a PaymentState other than 1 or
                                        // 2 adds no channel.
                                        String paymentName = "已支付" + "  ";
                                        if (PaymentState == 1) {
                                            paymentName += "线上";
                                        } else if (PaymentState == 2) {
                                            paymentName += "线下";
                                        }

                                        String PaymentID = obj_Data.getString("C_PaymentName");
                                        if (PaymentID != null) {
                                            paymentName += ( "  " + PaymentID );
                                        }
                                        ISPay.setText(paymentName);
                                        ISPay.setTextColor(getResources().getColor(R.color.LianYunGreen));
                                    }
                                    MasterName.setText(obj_Data.getString("MaintenanceUserName"));

                                    // IsGratis 1 sets the title again without the right action,
                                    // removing any pay action the unpaid branch added, and hides
                                    // both price rows.
                                    int IsGratis = obj_Data.getInt("IsGratis");
                                    if (IsGratis == 1) {
                                        initTitle(R.drawable.ic_back, "报修详情");
                                        ISPay.setText("无偿");
                                        findViewById(R.id.view_price).setVisibility(View.GONE);
                                        findViewById(R.id.view_all_price).setVisibility(View.GONE);
                                    }
                                    // These overrides must come after the payment branch because
                                    // they replace its text; the text color set there is kept.
                                    if (IsPublic1 == 1)
                                        ISPay.setText("无偿");


                                    // Only the first AssessModel entry is read; an empty array
                                    // leaves the comment and stars as the layout shows them.
                                    if ("已评价".equals(type)) {
                                        org.json.JSONArray array = obj_Data.getJSONArray("AssessModel");
                                        if (array.length() > 0) {
                                            org.json.JSONObject item = array.getJSONObject(0);
                                            int rate = item.getInt("Starrating");
                                            String comment = item.getString("AssessText");

                                            tvComment.setText(comment);

                                            // Starrating n paints the first n stars yellow and the
                                            // rest white, so 3 gives three yellow and two white; a
                                            // value outside 1 to 5 leaves the stars unchanged.
                                            switch (rate) {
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



                                    // The header item goes in before the array is read, so it is
                                    // present whenever the table is filled.
                                    List<ItemModel> itemModels = new ArrayList<>();

                                    // 1019: material table header, 1020: material row
                                    itemModels.add(new ItemModel(1019, null));
                                    org.json.JSONArray arrRepair_Maintenancematerial = new org.json.JSONArray(obj_Data.getString
                                            ("Repair_Maintenancematerial"));
                                    // Each material object is copied field by field into a bean
                                    // and wrapped as a row; a missing key throws and abandons the
                                    // whole table.
                                    if (arrRepair_Maintenancematerial.length() > 0) {
                                        tabviewRepairmaterials.setVisibility(View.VISIBLE);
                                        double totalPrice = 0;
                                        int totalConsume = 0;

                                        for (int k = 0; k < arrRepair_Maintenancematerial.length(); k++) {
                                            RepairDetailModel.RepairMaintenancematerialBean maintenancematerialBean = new
                                                    RepairDetailModel.RepairMaintenancematerialBean();
                                            org.json.JSONObject repair_maintenancematerial = new org.json.JSONObject(arrRepair_Maintenancematerial.get(k)
                                                    .toString());

                                            maintenancematerialBean.setMaintenanceMaterialID(repair_maintenancematerial.getInt
                                                    ("MaintenanceMaterialID"));
                                            maintenancematerialBean.setUserRepairID(repair_maintenancematerial.getInt("UserRepairID"));
                                            maintenancematerialBean.setMaterialTypeID(repair_maintenancematerial.getInt
                                                    ("MaterialTypeID"));
                                            maintenancematerialBean.setMaterialTypeTitle(repair_maintenancematerial.getString
                                                    ("MaterialTypeTitle"));
                                            maintenancematerialBean.setMaterialID(repair_maintenancematerial.getInt("MaterialID"));
                                            maintenancematerialBean.setMaterialTitle(repair_maintenancematerial.getString("MaterialTitle"));
                                            maintenancematerialBean.setStandardID(repair_maintenancematerial.getInt("StandardID"));
                                            maintenancematerialBean.setStandardTitle(repair_maintenancematerial.getString
                                                    ("StandardTitle"));
                                            maintenancematerialBean.setConsumeNum((repair_maintenancematerial.getInt("ConsumeNum")));
                                            maintenancematerialBean.setPrice(repair_maintenancematerial.getDouble("Price"));
                                            maintenancematerialBean.setPriceStr(repair_maintenancematerial.getString("PriceStr"));
                                            maintenancematerialBean.setAllPrice(repair_maintenancematerial.getDouble("AllPrice"));
                                            maintenancematerialBean.setAllPriceStr(repair_maintenancematerial.getString("AllPriceStr"));
                                            maintenancematerialBean.setMaintenanceUserID(repair_maintenancematerial.getInt
                                                    ("MaintenanceUserID"));
                                            // The totals sum the quantity and price times quantity
                                            // over all rows: rows (Price 2.5, ConsumeNum 4) and
                                            // (Price 10, ConsumeNum 1) give totalConsume 5 and
                                            // totalPrice 20.0. The += on the int totalConsume
                                            // casts each double sum back to int.
                                            totalConsume += repair_maintenancematerial.getDouble("ConsumeNum");
                                            totalPrice += repair_maintenancematerial.getDouble("Price") * repair_maintenancematerial.getInt
                                                    ("ConsumeNum");

                                            itemModels.add(new ItemModel(1020, maintenancematerialBean));
                                        }
                                        // A closing summary row reuses the row type, with 总价 as
                                        // title, "/" as standard and String.valueOf of the total
                                        // as PriceStr, so 20.0 shows as "20.0" rather than in the
                                        // server's own format.
                                        RepairDetailModel.RepairMaintenancematerialBean maintenancematerialBean = new
                                                RepairDetailModel.RepairMaintenancematerialBean();
                                        maintenancematerialBean.setMaterialTitle("总价");
                                        maintenancematerialBean.setConsumeNum(totalConsume);
                                        maintenancematerialBean.setStandardTitle("/");
                                        maintenancematerialBean.setPriceStr(String.valueOf(totalPrice));
                                        itemModels.add(new ItemModel(1020, maintenancematerialBean));
                                        adaptermate.replaceAll(itemModels);
                                    } else {
                                        // With no materials the whole materials section is hidden,
                                        // not only the table.
                                        findViewById(R.id.view_material).setVisibility(View.GONE);
                                    }

                                    // The background image follows the state; in state 3 it is
                                    // hidden once paid, and for the 已评价 type it is hidden in every
                                    // state.
                                    if (RepairState1 == 0)
                                        ivBg.setImageResource(R.drawable.repair_bg_1);
                                    else if (RepairState1 == 1)
                                        ivBg.setImageResource(R.drawable.repair_bg_2);
                                    else if (RepairState1 == 2)
                                        ivBg.setImageResource(R.drawable.repair_bg_3);
                                    else if (RepairState1 == 3) {
                                        ivBg.setImageResource(R.drawable.repair_bg);
                                        if (IsPay == 1)
                                            ivBg.setVisibility(View.GONE);
                                    }

                                    if ("已评价".equals(type))
                                        ivBg.setVisibility(View.GONE);


                                    // The worker table is built the same way as the materials
                                    // table, from MaintenanceUserModel, but without a summary row.
                                    List<ItemModel> models = new ArrayList<>();
                                    // 1021: master table header, 1022: master row
                                    models.add(new ItemModel(1021, null));
                                    org.json.JSONArray arrMaintenanceUserModel = new org.json.JSONArray(obj_Data.getString
                                            ("MaintenanceUserModel"));
                                    if (arrMaintenanceUserModel.length() > 0) {
                                        tabviewMaster.setVisibility(View.VISIBLE);

                                        for (int k = 0; k < arrMaintenanceUserModel.length(); k++) {
                                            RepairDetailModel.MaintenanceUserModelBean maintenanceUserModel = new RepairDetailModel
                                                    .MaintenanceUserModelBean();

                                            org.json.JSONObject MaintenanceUserModel = new org.json.JSONObject(arrMaintenanceUserModel
                                                    .get(k)
                                                    .toString());
                                            maintenanceUserModel.setAddTime(MaintenanceUserModel.getString("AddTime"));
                                            maintenanceUserModel.setIsAccept(MaintenanceUserModel.getInt("IsAccept"));
                                            maintenanceUserModel.setPhone(MaintenanceUserModel.getString("Phone"));
                                            maintenanceUserModel.setUserName(MaintenanceUserModel.getString("UserName"));
                                            maintenanceUserModel.setAssistRepairID(MaintenanceUserModel.getInt("AssistRepairID"));
                                            maintenanceUserModel.setUserRepairID(MaintenanceUserModel.getInt("UserRepairID"));
                                            maintenanceUserModel.setAssistUserID(MaintenanceUserModel.getInt("AssistUserID"));

                                            models.add(new ItemModel(1022, maintenanceUserModel));
                                        }
                                        // replaceAll receives the header plus one row per worker;
                                        // an empty array hides the table and never calls
                                        // replaceAll.
                                        masterAdapter.replaceAll(models);
                                    } else {
                                        tabviewMaster.setVisibility(View.GONE);
                                    }
                                } else {
                                    showToast(SuccessStr);
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged; the loading indicator was already
                                // cancelled before parsing.
                                MethodUtils.Log("JSON解析错误：" + e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures close the loader and show the same message as an
                        // empty body.
                        cancelLoading();
                        showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Only LOOK_BIG_IMAGE is handled; its data must be an Integer position into FileList, and the
     * whole list is passed so the preview can page through all the pictures.
     */
    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case LOOK_BIG_IMAGE:
                int position = (int) event.data;
                RouteManager.getInstance().toPreviewActivity(this, FileList, position, false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The audio and video labels open the same page, which receives both paths; either may be
        // empty.
        switch (v.getId()) {
            case R.id.audio:
            case R.id.video:
                // Both paths are appended as they are, with no URL encoding.
                String url = "https://cloud.service.example//VoiceVideoSee.aspx?apath=" + aduioPath + "&vpath=" + VideoPath;
                MethodUtils.Log("语音视频路径" + url);
                RouteManager.getInstance().towebActivity(this, url);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped only while it is playing, then released and cleared before the
        // superclass teardown runs.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Layout id handed to the base class; every findViewById call in initView and initData expects
     * its id to be in this layout.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_repairs_apply_details;
    }


}
