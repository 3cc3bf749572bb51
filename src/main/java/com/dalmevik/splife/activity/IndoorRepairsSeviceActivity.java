/*
 * Shows one repair order fetched by its id, takes the customer's signature, and submits the
 * finished repair, possibly followed by a community payment. initView reads the order id and
 * description from the intent and binds the views. initData fetches the order, and getData fills
 * the page and sums the material line totals into allPrice. Saving the signature in the landscape
 * dialog writes a PNG, shows it and uploads it, storing the server path in signaturePath. Submit
 * checks the labour price and signature, then calls addCharginPile; for a private, non-free order
 * with a positive total it chains addCommunityPayment, using the payment fields set by the radio
 * group. Each successful end posts a FINFISH_INDOOR event and finishes.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MasterAdapter;
import com.dalmevik.splife.adapter.RepairsApplyDetailAdpter;
import com.dalmevik.splife.adapter.TableAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.RepairDetailModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.PaletteView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the listener for clicks and for the payment radio group, so onClick dispatches on view
 * id for page views, the signature dialog's buttons and the media links alike.
 */
public class IndoorRepairsSeviceActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView BtnSubmit;
    private ImageView imgQM;
    private Dialog qmDialog;

    /**
     * Order id from the intent, defaulting to 0 when the extra is absent; it keys the detail
     * fetch, the completion call and the payment call.
     */
    private int UserRepairID;
    private PaletteView paletteView;
    private Button btnClear;
    private Button btnSave;

    private TextView tvNo, tvState, tvMasterName, tvSendDate, tvOrderDate, tvProjectPeople, tvPrice, tvDec, tvAddress;
    private EditText etRepairsPrice;
    /**
     * Stays null until the detail fetch succeeds; the submit click returns early while it is null,
     * and the submit callback reads isPublic and isGratis from it.
     */
    private RepairDetailModel model;
    private TableAdapter adapter;
    private MasterAdapter masterAdapter;
    private RecyclerView tableRecycler;
    private RecyclerView masterRecycler;
    private TextView tvRepairsDec;
    private RelativeLayout layoutTabMaterials, layoutMasterName;
    /**
     * Replaced by the intent extra, which may be null when absent; the StringUtil.isEmpty check in
     * getData covers that case, and the value is sent with the completion call.
     */
    private String describe = "";
    /**
     * Sum of the material lines' getAllPrice values, added up in getData; it is added to the
     * labour price for the payment amount and for the positive-total check after completion.
     */
    private double allPrice;
    private LinearLayout layoutBefore, layoutAfter, layoutDec;
    private ImageView ivRepairAfter, ivRepairBefore;
    private RadioGroup rgMoneyType;
    private RadioButton rbOnline, rbCash;
    /**
     * Labour price text sent with the completion call; "0" when the price field is empty.
     */
    private String humanPrice = "0";
    /**
     * 0 for online and 3 for cash, set in onCheckedChanged; the default 0 matches the online
     * button that initView preselects.
     */
    private int paymentMode;
    private ImageView ivFinish;
    /**
     * Server FilePath returned by the signature upload; while empty, submit is refused for
     * non-public orders.
     */
    private String signaturePath = "";
    private String afterImg = "";
    private String beforeImg = "";
    private TextView invoice;
    private TextView repairUser, contactNo;
    /**
     * Filled from the order's user id in getData and passed as the payer to AddCommunityPayment.
     */
    private int userId;// 报修人id
    private RepairsApplyDetailAdpter repairAdapter;
    private GridView myGridView;
    private LinearLayout linfiles, audiovideo;
    private TextView audio, video;
    /**
     * Both media paths are resolved through Utils.getPath when non-empty and are put into the
     * viewer URL opened by the audio and video links.
     */
    private String aduioPath = "";
    private String VideoPath = "";
    private boolean Playing = false;
    private IjkMediaPlayer mediaPlayer;
    /**
     * Set when either media path is non-empty, which reveals the shared audio and video container.
     */
    private boolean showline = false;
    /**
     * Resolved attachment URLs, shared by the grid adapter and by the preview opened on
     * LOOK_BIG_IMAGE.
     */
    private List<String> FileList = new ArrayList<>();
    private TextView tvCancelQM;
    /**
     * True once a signature has been saved; tapping the signature image then does nothing until
     * the cancel link resets it.
     */
    private boolean isCancelQM;
    /**
     * payInt and isPay go to AddCommunityPayment: -1 and 0 for online, 3 and 1 for cash; payInt 3
     * also skips sendUnicast after a successful payment.
     */
    private int payInt = -1;
    private int isPay = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_indoor_repairs_sevice;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "");

        // Missing extra yields 0, which is still sent to the server as the order id.
        UserRepairID = getIntent().getIntExtra("UserRepairID", 0);
        describe = getIntent().getStringExtra("describe");

        tvNo = (TextView) findViewById(R.id.tvNo);
        tvState = (TextView) findViewById(R.id.tvState);
        tvMasterName = (TextView) findViewById(R.id.tvMasterName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvDec = (TextView) findViewById(R.id.tvDec);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvProjectPeople = (TextView) findViewById(R.id.tvProjectPeople);
        tvRepairsDec = (TextView) findViewById(R.id.tvRepairsDec);
        BtnSubmit=findViewById(R.id.tvSubmit);

        imgQM = (ImageView) findViewById(R.id.img_qianming);
        imgQM.setOnClickListener(this);

        tableRecycler = (RecyclerView) findViewById(R.id.tableRecycler);
        masterRecycler = (RecyclerView) findViewById(R.id.masterRecycler);

        tvSendDate = (TextView) findViewById(R.id.tvSendDate);
        tvOrderDate = (TextView) findViewById(R.id.tvOrderDate);

        layoutTabMaterials = (RelativeLayout) findViewById(R.id.layoutTabMaterials);

        layoutMasterName = (RelativeLayout) findViewById(R.id.layoutMasterName);

        layoutBefore = (LinearLayout) findViewById(R.id.layoutBefore);
        layoutAfter = (LinearLayout) findViewById(R.id.layoutAfter);

        ivRepairAfter = (ImageView) findViewById(R.id.ivRepairAfter);
        ivRepairBefore = (ImageView) findViewById(R.id.ivRepairBefore);

        layoutDec = (LinearLayout) findViewById(R.id.layoutDec);

        rgMoneyType = (RadioGroup) findViewById(R.id.rgMoneyType);
        rbOnline = (RadioButton) findViewById(R.id.rbOnline);
        // Preselecting online keeps the UI in line with the default paymentMode, payInt and isPay
        // values.
        rbOnline.setChecked(true);
        rbCash = (RadioButton) findViewById(R.id.rbCash);
        invoice = (TextView) findViewById(R.id.invoice);
        repairUser = (TextView) findViewById(R.id.repairUser);
        contactNo = (TextView) findViewById(R.id.contactNo);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tableRecycler.setLayoutManager(manager);
        tableRecycler.setHasFixedSize(true);
        // Materials table; getData replaces its content with a header item followed by one row per
        // material.
        tableRecycler.setAdapter(adapter = new TableAdapter(0));

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        masterRecycler.setLayoutManager(manager1);
        masterRecycler.setHasFixedSize(true);
        masterRecycler.setAdapter(masterAdapter = new MasterAdapter());

        etRepairsPrice = (EditText) findViewById(R.id.etRepairsPrice);

        tvCancelQM = (TextView) findViewById(R.id.tv_cancel_qm);
        tvCancelQM.setOnClickListener(this);
        myGridView =  findViewById(R.id.myGridView);
        linfiles =  findViewById(R.id.linfiles);
        audiovideo = (LinearLayout) findViewById(R.id.audiovideo);
        // Media links and their container start hidden and are shown only by getData when the
        // order carries a voice or video path.
        audiovideo.setVisibility(View.GONE);
        audio = (TextView) findViewById(R.id.audio);
        audio.setOnClickListener(this);
        video = (TextView) findViewById(R.id.video);
        video.setOnClickListener(this);
        audio.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Only the detail fetch starts here; price prefill, visibility and the submit rules all
        // wait for its response.
        getStaffRepairByID();
    }

    @Override
    protected void initListener() {
        rgMoneyType.setOnCheckedChangeListener(this);
        // Same view as BtnSubmit, looked up again by id.
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        ivRepairAfter.setOnClickListener(this);
        ivRepairBefore.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_qianming:
                // After a signature is saved the image is locked, so the dialog cannot reopen over
                // an uploaded signature.
                if (isCancelQM) {
                    return;
                }
                showDialog();
                break;
            case R.id.btn_clear:
                clear();
                // Clears the drawing canvas and the local file path; the dialog stays open.
                imgPath = "";
                break;
            case R.id.btn_save:
                // save must run first because it creates fileImg, which the upload then reads; the
                // orientation returns to portrait since showDialog switched to landscape.
                save();
                isCancelQM = true;
                tvCancelQM.setVisibility(View.VISIBLE);
                tvCancelQM.setVisibility(View.VISIBLE);
                qmDialog.dismiss();
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                uploads(fileImg);
                break;
            case R.id.ivFinish:
                // Closing the dialog without saving leaves isCancelQM and any earlier signature
                // unchanged.
                qmDialog.cancel();
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tvSubmit:
                if (model == null) {
                    return;
                }
                // A labour price is required only when the order is neither free nor public, and a
                // signature only when it is not public.
                if (StringUtil.isEmpty(etRepairsPrice.getText().toString().trim())&&model.getIsGratis()==0&&model.getIsPublic()==0) {
                    showToast("人工价格不能为空");
                    return;
                }
                if (StringUtil.isEmpty(signaturePath)&&model.getIsPublic()==0) {
                    showToast("客户签名不能为空");
                    return;
                }
                // Validation passed: completion runs, and it decides whether a payment follows.
                addCharginPile();
                break;
            case R.id.ivRepairAfter:
                // Both image previews receive the raw stored paths, not the Utils.getPath results
                // used for loading.
                RouteManager.getInstance().toPreviewActivity(IndoorRepairsSeviceActivity.this, afterImg, 0, true);
                break;
            case R.id.ivRepairBefore:
                RouteManager.getInstance().toPreviewActivity(IndoorRepairsSeviceActivity.this, beforeImg, 0, true);
                break;
            case R.id.video:
                // The audio and video links open the same web page, passing both media paths as
                // query parameters.
                String url="https://cloud.service.example//VoiceVideoSee.aspx?apath=" + aduioPath + "&vpath=" + VideoPath;
                MethodUtils.Log("语音视频路径"+url);
                RouteManager.getInstance().towebActivity(IndoorRepairsSeviceActivity.this, url);
                break;
            case R.id.audio:
                String url1="https://cloud.service.example//VoiceVideoSee.aspx?apath=" + aduioPath + "&vpath=" + VideoPath;
                MethodUtils.Log("语音视频路径"+url1);
                RouteManager.getInstance().towebActivity(IndoorRepairsSeviceActivity.this, url1);
                break;
            case R.id.tv_cancel_qm:
                isCancelQM = false;
                // Resets the signature preview to white and clears the canvas, so a new signature
                // can be drawn.
                imgQM.setImageResource(R.color.white);
                clear();
                imgPath = "";
                if (!isCancelQM) {
                    tvCancelQM.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Reuses or creates the player and only registers listeners: playback starts once preparation
     * completes, and completion stops and releases the player and nulls the field so the next call
     * builds a new one.
     */
    private void startAudio() {
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                iMediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                Playing = false;
                audio.setText("点击听语音");
            }
        });
    }


    /*选择签名图*/
    private void showDialog() {
        // The dialog is built once and reused, so the canvas keeps its strokes between openings
        // until it is cleared; its buttons report to this activity's onClick.
        if (qmDialog == null) {
            qmDialog = new Dialog(this, R.style.fullDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_qianming, null);
            qmDialog.setContentView(view);

            paletteView = (PaletteView) view.findViewById(R.id.parentPanel);
            btnClear = (Button) view.findViewById(R.id.btn_clear);
            btnSave = (Button) view.findViewById(R.id.btn_save);
            ivFinish = (ImageView) view.findViewById(R.id.ivFinish);

            btnClear.setOnClickListener(this);
            btnSave.setOnClickListener(this);
            ivFinish.setOnClickListener(this);
        }
        // Signing happens in landscape; saving, closing the dialog, onBackPressed and onResume
        // turn the screen back to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        qmDialog.show();
    }

    /*图片上传*/
    public void uploads(final File file) {
        // Builds its own Retrofit instance with the scalars converter registered before Gson, so
        // the String response body arrives as raw text for manual JSON parsing.
        showLoading("正在上传...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NetGet service = retrofit.create(NetGet.class);
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as a single multipart part named "uploaded_file", keeping its local
        // file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), photo);
        Call<String> call = service.uploadImage("UploadFile", 0, body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                cancelLoading();
                try {
                    if (response.body() == null) {
                        showToast("图片上传失败");
                        return;
                    }
                    JSONObject object = new JSONObject(response.body());
                    // Status 0 or above is treated as success, and the first entry of Data gives
                    // the path; an empty Data array throws JSONException, which is only printed,
                    // leaving signaturePath unchanged.
                    if (object.getInt("Status") >= 0) {
                        JSONArray array = object.getJSONArray("Data");
                        JSONObject obj = array.getJSONObject(0);
                        signaturePath = obj.getString("FilePath");
                    } else {
                        showToast("图片上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                cancelLoading();
                showToast("图片上传失败");
                // On network failure two toasts follow, the generic message and then the
                // throwable's own message.
                showToast(t.getMessage());
            }
        });
    }

    /**
     * 添加户内报修缴费
     */
    private void addCommunityPayment() {
        // With an empty price field it returns without sending any request.
        if (etRepairsPrice.getText().toString().trim().length() <= 0) {
            return;
        }
        // new BigDecimal throws NumberFormatException when the trimmed text is not a decimal
        // number.
        BigDecimal price = new BigDecimal(etRepairsPrice.getText().toString().trim());
        NetService service = new NetService();
        // The amount is sent as a decimal string of labour plus allPrice. For example, 50 plus
        // 30.5 is sent as "80.5".
        service.AddCommunityPayment(UserRepairID, UserManager.getInstance().getUserModel().getCommunityID(), "", userId ,payInt ,isPay, price.add(BigDecimal.valueOf(allPrice)).toPlainString(), "户内报修", "1900-01-01", 2, new Observer<CommonModel<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<String> model) {
                // Status above 0 means the payment was recorded; cash (payInt 3) skips
                // sendUnicast, and every success posts FINFISH_INDOOR and closes the screen.
                if (model.getStatus() > 0) {
                    if (payInt!=3){
                        sendUnicast();
                    }
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINFISH_INDOOR,null,null));
                    finish();
                } else {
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
     * 添加户内报维修
     */
    private void addCharginPile() {
        // Hiding the submit button blocks a second submission while the request runs; it comes
        // back on a failed status or a network error.
        showLoading(getString(R.string.load_more));
        BtnSubmit.setVisibility(View.GONE);
        NetService service = new NetService();
        // An empty field is sent as "0", so free and public orders can complete without a labour
        // price.
        if (etRepairsPrice.getText().toString().trim().length() <= 0) {
            humanPrice = "0";
        } else {
            humanPrice = etRepairsPrice.getText().toString().trim();
        }
        service.addCharginPile(UserRepairID, signaturePath, humanPrice, paymentMode, describe, new Observer<CommonModel<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<String> model) {
                cancelLoading();
                if (model.getStatus() > 0) {
                    showToast("维修完成");
                    // The outer model field is named explicitly because the callback parameter
                    // shadows it.
                    if (IndoorRepairsSeviceActivity.this.model.getIsPublic() == 0&&IndoorRepairsSeviceActivity.this.model.getIsGratis() == 0) {
                        // For example "50" with allPrice 30.5 gives 80.5, so a payment is added;
                        // "0" with no materials gives 0 and the screen closes directly.
                        // Float.parseFloat throws on text that is not a number.
                        if (Float.parseFloat(humanPrice) + allPrice > 0) {
                            addCommunityPayment();
                        } else{
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINFISH_INDOOR,null,null));
                            finish();
                        }
                    } else {
                        // Public or free orders get no payment record, only sendUnicast, the event
                        // and finish.
                        sendUnicast();
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINFISH_INDOOR,null,null));
                        finish();
                    }
                } else {
                    BtnSubmit.setVisibility(View.VISIBLE);
                    showToast(model.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                BtnSubmit.setVisibility(View.VISIBLE);
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取报修单详情
     */
    private void getStaffRepairByID() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.GetStaffRepairByID(UserRepairID, new Observer<CommonModel<RepairDetailModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<RepairDetailModel> model) {
                cancelLoading();
                // Both a non-null body and a positive status are needed; otherwise only the
                // server's message is shown and model stays null.
                if (model.getData() != null && model.getStatus() > 0) {
                    IndoorRepairsSeviceActivity.this.model = model.getData();
                    getData(IndoorRepairsSeviceActivity.this.model);
                    // isPublic 1 hides view_indoor and sets one title, 0 shows it and sets the
                    // other; any other value keeps the empty title from initView.
                    if (IndoorRepairsSeviceActivity.this.model.getIsPublic() == 1) {
                        findViewById(R.id.view_indoor).setVisibility(View.GONE);
                        initTitle(R.drawable.ic_back, "公共报修");
                    } else if(IndoorRepairsSeviceActivity.this.model.getIsPublic() == 0){
                        findViewById(R.id.view_indoor).setVisibility(View.VISIBLE);
                        initTitle(R.drawable.ic_back, "户内报修");
                    }
                    // Free orders hide view_price.
                    if (IndoorRepairsSeviceActivity.this.model.getIsGratis()==1){
                        findViewById(R.id.view_price).setVisibility(View.GONE);
                    }
                } else {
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

    private void getData(RepairDetailModel model) {
        // Repair states 0 to 3 each map to a label; any other value leaves tvState as it was.
        switch (model.getRepairState()) {
            case 0:
                tvState.setText("待接单");
                break;
            case 1:
                tvState.setText("待分配");
                break;
            case 2:
                tvState.setText("待完成");
                break;
            case 3:
                tvState.setText("已完成");
                break;
        }
        tvNo.setText(model.getWorkOrderNo());
        tvMasterName.setText(model.getMaintenanceUserName());
        tvSendDate.setText(model.getAssignTimeStr());
        tvOrderDate.setText(model.getAcceptTimeStr());
        tvProjectPeople.setText(model.getRepairExplanation());
        userId = model.getUserID();
        tvDec.setText(model.getRepairDesc());
        repairUser.setText(model.getContactPerson());
        contactNo.setText(model.getContactNumber());
        String str1 = "";
        boolean isBill = false;
        // The two flags build the ticket text: both set gives "开具发票|开具维修工单", only the second gives
        // it without the separator, and neither hides the row.
        if (model.getIsReceipt() == 1) {
            str1 = "开具发票";
            isBill = true;
        }
        if (model.getIsMaintenanceOrder() == 1) {
            if (isBill) {
                str1 += "|开具维修工单";
            }else{
                str1 += "开具维修工单";
            }
        }
        if (str1.equals("")) {
            findViewById(R.id.view_piaoju).setVisibility(View.GONE);
        }else {
            invoice.setText(str1);
        }


        List<RepairDetailModel.FileBean> files = model.getFilesList();
        // Each attachment path goes through Utils.getPath before being added to FileList, and the
        // grid adapter is built from that list.
        if (files.size() > 0) {
            linfiles.setVisibility(View.VISIBLE);
            for (int i = 0; i < files.size(); i++) {
                String url = Utils.getPath(files.get(i).getFileSavePath());
                FileList.add(url);
            }
            repairAdapter = new RepairsApplyDetailAdpter(FileList, this);
            myGridView.setAdapter(repairAdapter);

        }else {
            linfiles.setVisibility(View.GONE);
        }
        aduioPath = model.getVoiceSavePath();
        // A non-empty path is resolved, its link is shown and showline is set; an empty path keeps
        // the link hidden.
        if (!aduioPath.equals("")) {
            aduioPath = Utils.getPath(aduioPath);
            audio.setVisibility(View.VISIBLE);
            showline = true;
        }
        VideoPath = model.getVideoSavePath();
        if (!VideoPath.equals("")) {
            VideoPath = Utils.getPath(VideoPath);
            video.setVisibility(View.VISIBLE);
            showline = true;
        }
        if (showline) {
            audiovideo.setVisibility(View.VISIBLE);
        }



        /*报修人价格反显*/
        if (model.getMaintenancePrice() > 0) {                  //维修费（人力集合）
            // A stored price above 0 prefills the field; otherwise the field is enabled for entry.
            etRepairsPrice.setText(String.valueOf(model.getMaintenancePrice()));
        } else {
            etRepairsPrice.setEnabled(true);
        }

        /*维修说明*/
        if (StringUtil.isEmpty(describe)) {
            layoutDec.setVisibility(View.VISIBLE);
            tvRepairsDec.setHint("暂无");
        } else {
            layoutDec.setVisibility(View.VISIBLE);
            tvRepairsDec.setText(describe);
        }

        tvAddress.setText(model.getMaintenanceAddress());

        // The master adapter receives one item of type 1021 with null data, then one item of type
        // 1022 per maintenance user.
        if (model.getMaintenanceUserModel() != null && model.getMaintenanceUserModel().size() > 0) {
            layoutMasterName.setVisibility(View.VISIBLE);
            List<ItemModel> models1 = new ArrayList<>();
            models1.add(new ItemModel(1021, null));
            for (int j = 0; j < model.getMaintenanceUserModel().size(); j++) {
                models1.add(new ItemModel(1022, model.getMaintenanceUserModel().get(j)));
            }
            masterAdapter.replaceAll(models1);
        } else {
            layoutMasterName.setVisibility(View.GONE);
        }
        /*耗材清单*/
        if (model.getRepair_Maintenancematerial() != null && model.getRepair_Maintenancematerial().size() > 0) {
            layoutTabMaterials.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            List<ItemModel> models = new ArrayList<>();
            models.add(new ItemModel(1019, null));
            for (int j = 0; j < model.getRepair_Maintenancematerial().size(); j++) {
                models.add(new ItemModel(1020, model.getRepair_Maintenancematerial().get(j)));
                this.allPrice += model.getRepair_Maintenancematerial().get(j).getAllPrice();
            }
            adapter.replaceAll(models);
        } else {
            layoutTabMaterials.setVisibility(View.GONE);
        }
        // Set even when the table is hidden, so an order with no materials shows a total of 0.0.
        tvPrice.setText("耗材总价：￥" + allPrice);

        afterImg = this.model.getMaintenanceAfterImg();
        beforeImg = this.model.getMaintenanceBeforeImg();
        // An after image reveals layoutAfter; the before image is loaded into its view without
        // changing layoutBefore's visibility.
        if (!StringUtil.isEmpty(afterImg)) {
            layoutAfter.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(Utils.getPath(afterImg))
                    .placeholder(R.drawable.ic_head)
                    .error(R.drawable.ic_head)
                    .dontAnimate()
                    .into(ivRepairAfter);
        }
        if (!StringUtil.isEmpty(beforeImg)) {
            Glide.with(this)
                    .load(Utils.getPath(beforeImg))
                    .placeholder(R.drawable.ic_head)
                    .error(R.drawable.ic_head)
                    .dontAnimate()
                    .into(ivRepairBefore);
        }
    }

    /**
     * paletteView exists only after showDialog has built the dialog; the controls that call this
     * become usable only after that.
     */
    public void clear() {
        paletteView.clear();
    }
    /*签名图片保存路径*/
    private String imgPath;
    /**
     * Set by saveMyBitmap and read by the save branch of onClick, which passes it to uploads.
     */
    private File fileImg;
    public void save() {
        Bitmap bitmap = paletteView.buildBitmap();
        // The file is named after the current time in milliseconds, so each save writes a new
        // file.
        imgPath = saveMyBitmap(String.valueOf(new Date().getTime()), bitmap);
        File file = new File(imgPath);
        // If saveMyBitmap returned its error marker, no such file exists, so the preview is left
        // unchanged.
        if (file.exists()) {
            Glide.with(this).load(file).into(imgQM);
        }
    }

    /**
     * 保存绘制好的Bitmap
     */
    public String saveMyBitmap(String bitName, Bitmap mBitmap) {
        // Writes under the external storage root in aerospacelife/img, creating missing parent
        // folders and replacing any file with the same name.
        fileImg = new File(Environment.getExternalStorageDirectory() + "/aerospacelife/img/" + bitName + ".png");
        try {
            if (!fileImg.getParentFile().exists()) {
                fileImg.getParentFile().mkdirs();
            }
            if (fileImg.exists()) {
                fileImg.delete();
            }
            fileImg.createNewFile();
        } catch (IOException e) {
            System.out.println("在保存图片时出错：" + e.toString());
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(fileImg);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 把位图输出到指定的文件中
        try {
            // PNG is lossless, so the quality argument of 100 has no effect; if compression
            // throws, the marker string is returned instead of a path.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            return "create_bitmap_error";
        }
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the same path that fileImg points to.
        return Environment.getExternalStorageDirectory() + "/aerospacelife/img/" + bitName + ".png";
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        switch (event.type) {
            case LOOK_BIG_IMAGE:
                // event.data carries the index of the tapped attachment, and the preview opens on
                // that entry of FileList.
                RouteManager.getInstance().toPreviewActivity(this, FileList, (int) event.data,false);
                break;

        }
        // The event is passed on to the superclass whatever its type.
        super.onEventMainThread(event);
    }

    @Override
    public void onBackPressed() {
        // While the activity is in landscape, Back returns it to portrait instead of leaving the
        // screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the payment group is handled; each choice sets paymentMode, payInt and isPay
        // together so the completion and payment calls agree.
        if (radioGroup == rgMoneyType) {
            if (rbOnline.isChecked()) {
                paymentMode = 0;
                payInt=-1;
                isPay=0;
            } else if (rbCash.isChecked()) {
                paymentMode = 3;
                payInt=3;
                isPay=1;
            }
        }
    }

    private void sendUnicast() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces portrait on every resume, such as when returning from the preview or web screens.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
