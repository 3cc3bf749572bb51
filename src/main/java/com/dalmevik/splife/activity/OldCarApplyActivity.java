/*
 * Runs a form screen for renewing an old vehicle pass. The form is prefilled from the logged-in
 * user and, when passId names an existing pass, from that pass's record. The user picks a validity
 * period, a car identity category, invoice and receipt flags and the document photos. Each change
 * of period or identity asks the server for a new price. Each photo follows one path: a tap
 * records the target slot in type, selectPic opens the image selector, onActivityResult passes the
 * first chosen file to uploads, and the server-side FilePath it returns is stored in that slot's
 * path field. The submit button validates the required fields and sends everything through
 * getData.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ApplyDescriptionModel;
import com.dalmevik.splife.model.CarPriceModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.NewCarModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.GlideLoader;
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
 * One activity acts as the listener for all three radio groups and for every clickable view.
 * onCheckedChanged and onClick tell their sources apart by group reference and view id.
 */
public class OldCarApplyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private LinearLayout layoutBottom;
    private TextView tvSubmit;
    private TextView tvMoney;

    private RadioGroup rgUsefulLife;
    private RadioButton rbOneMonth;
    private RadioButton rbThreeMonth;
    private RadioButton rbSixMonth;
    private RadioButton rbNineMonth;
    private RadioButton rbOneYear;
    private RadioGroup rgInvoice;
    private RadioButton rbEnterprise;
    private RadioButton rbPersonal;

    /**
     * Invoice holder kind sent with the application: 1 while the enterprise option is checked, 0
     * for personal. The rgInvoice listener sets it.
     */
    private int isCompany = 1;
    private EditText etFirmName;

    private EditText etApplyPerson;
    private EditText etLinkType;
    private EditText etCarBrand;
    private EditText etCarNumber;
    private EditText etColor;
    private EditText etDescribe;

    private ImageView ivCarTravel;
    private ImageView ivDrive;
    private ImageView ivHouse;
    private ImageView ivOldCar;

    private ImageView ivCarTravel1;
    private ImageView ivDrive1;
    private ImageView ivHouse1;
    private ImageView ivOldCar1;
    private ImageView ivOldCar1Del;

    private ImageView ivReceipt;
    private ImageView ivCheck;
    private ImageView ivInvoice;

    private EditText etCode;
    private LinearLayout layoutCode;
    private LinearLayout layoutName;
    private View viewLine;
    /**
     * Values written back into etFirmName and etCode whenever the invoice kind radio changes. The
     * enterprise option uses name and code; the personal option uses PerName.
     */
    private String name, code, PerName;

    private TextView tvName;

    private RadioGroup rgCarIdentity;
    private RadioButton rbType1;
    private RadioButton rbType2;
    private RadioButton rbType3;
    private RadioButton rbType4;
    private RadioButton rbType5;
    private RadioButton rbType6;

    private WebView webView;

    /**
     * 0/1 mirror of ivReceipt's selected state. It is toggled in onClick, restored in loadData and
     * sent in the submit request.
     */
    private int isReceipt = 0;
    /**
     * 0/1 mirror of ivInvoice's selected state, kept in the same way as isReceipt.
     */
    private int isInvoice = 0;

    /**
     * Last price parsed from the server. It stays 0.0 until a price response arrives and is sent
     * as-is on submit.
     */
    private double money;
    /**
     * Community id used for the description request, falling back to 1 when no user is logged in.
     */
    private int id;

    /**
     * Document slot that the next upload result fills: 1 driving-licence photo, 2 driver's
     * licence, 3 house deed, 4 old pass. onClick sets it before the picker opens, and the upload
     * callback reads it.
     */
    private int type;
    /**
     * Period index 0 to 4, matching the five period radio buttons in order. It is sent to the
     * price query and with the submission, together with its display label timeLimitStr.
     */
    private int timeLimit = 0;
    private String timeLimitStr = "1个月";
    /**
     * Identity category 1 to 6, matching rbType1..rbType6. It is sent to the price query and with
     * the submission, together with its display label carIdentityStr.
     */
    private int carIdentity = 1;
    private String carIdentityStr = "大院内业主车辆";

    private String DrivingLicenseFilePath; //行驶证文件地址
    private String DriverLicenseFilePath; //驾驶证拍照文件地址
    private String FamilyRegisterFilePath; //户口簿文件路径
    private String ContractFilePath; //车辆买卖合同路径
    private String DeedFilePath; //房产证文件路径
    private String PayCarContractFilePath; //纳入统一缴费协议文件路径
    private String PayCarNo; //缴费车主编号
    private String JobFilePath;//工作证明（企业）

    /**
     * Server-side paths, either returned by an upload or loaded from an earlier application. An
     * empty string means no photo for that slot.
     */
    private String drivingPath = "";
    private String driverLicensePath = "";
    private String houseCardPath = "";
    private String oldCardPath = "";
    /**
     * Paths the image selector returns. The same list is passed back to the selector as its
     * preselection, so it must stay an ArrayList.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * 0 when creating a new application, otherwise the id of the pass being edited. It comes from
     * the "passId" intent extra and changes the events posted after a successful submit.
     */
    private int passId;//编辑

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "旧证换新证");
        layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvMoney = (TextView) findViewById(R.id.tvMoney);

        rgUsefulLife = (RadioGroup) findViewById(R.id.rgUsefulLife);
        rbOneMonth = (RadioButton) findViewById(R.id.rbOneMonth);
        // Sets the defaults before any listener is attached, so these checks fire no price
        // request. They match the initial timeLimit 0 and its label.
        rbOneMonth.setChecked(true);
        rbThreeMonth = (RadioButton) findViewById(R.id.rbThreeMonth);
        rbSixMonth = (RadioButton) findViewById(R.id.rbSixMonth);
        rbNineMonth = (RadioButton) findViewById(R.id.rbNineMonth);
        rbOneYear = (RadioButton) findViewById(R.id.rbOneYear);

        rgInvoice = (RadioGroup) findViewById(R.id.rgInvoice);
        rbEnterprise = (RadioButton) findViewById(R.id.rbEnterprise);
        rbPersonal = (RadioButton) findViewById(R.id.rbPersonal);
        // Enterprise is checked by default, matching isCompany = 1.
        rbEnterprise.setChecked(true);

        etApplyPerson = (EditText) findViewById(R.id.etApplyPerson);
        etLinkType = (EditText) findViewById(R.id.etLinkType);
        etCarBrand = (EditText) findViewById(R.id.etCarBrand);
        etCarNumber = (EditText) findViewById(R.id.etCarNumber);
        etColor = (EditText) findViewById(R.id.etColor);
        etDescribe = (EditText) findViewById(R.id.etDescribe);

        ivCarTravel = (ImageView) findViewById(R.id.ivCarTravel);
        ivDrive = (ImageView) findViewById(R.id.ivDrive);
        ivHouse = (ImageView) findViewById(R.id.ivHouse);
        ivOldCar = (ImageView) findViewById(R.id.ivOldCar);

        ivCarTravel1 = (ImageView) findViewById(R.id.ivCarTravel1);
        ivDrive1 = (ImageView) findViewById(R.id.ivDrive1);
        ivHouse1 = (ImageView) findViewById(R.id.ivHouse1);
        ivOldCar1 = (ImageView) findViewById(R.id.ivOldCar1);

        ivCheck = (ImageView) findViewById(R.id.ivCheck);
        viewLine = findViewById(R.id.viewLine);
        tvName = (TextView) findViewById(R.id.tvName);
        etFirmName = (EditText) findViewById(R.id.etFirmName);
        etCode = (EditText) findViewById(R.id.etCode);

        layoutCode = (LinearLayout) findViewById(R.id.layoutCode);
        layoutName = (LinearLayout) findViewById(R.id.layoutName);

        rgCarIdentity = (RadioGroup) findViewById(R.id.rgCarIdentity);
        rbType1 = (RadioButton) findViewById(R.id.rbType1);
        // Identity category 1 is checked by default, matching carIdentity = 1 and its label.
        rbType1.setChecked(true);
        rbType2 = (RadioButton) findViewById(R.id.rbType2);
        rbType3 = (RadioButton) findViewById(R.id.rbType3);
        rbType4 = (RadioButton) findViewById(R.id.rbType4);
        rbType5 = (RadioButton) findViewById(R.id.rbType5);
        rbType6 = (RadioButton) findViewById(R.id.rbType6);

        // Prefills the applicant from the profile. loadData may later overwrite these fields with
        // an existing record's values.
        etApplyPerson.setText(UserManager.getInstance().getUserModel().getUserName());
        etLinkType.setText(UserManager.getInstance().getUserModel().getPhone());

        ivReceipt = (ImageView) findViewById(R.id.ivReceipt);
        ivInvoice = (ImageView) findViewById(R.id.ivInvoice);
        webView = (WebView) findViewById(R.id.webView);
        // Installing a plain WebViewClient makes link navigation load inside this WebView instead
        // of handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true consumes every long press, so the description page offers no
        // text-selection or context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        Utils.initWebViewSettings(webView);

        // The community id is read only when logged in; otherwise the description request uses
        // community 1.
        if (UserManager.getInstance().isLogin()) {
            id = UserManager.getInstance().getUserModel().getCommunityID();
        } else {
            id = 1;
        }

        // A missing extra yields 0, which makes this a new application rather than an edit.
        passId = getIntent().getIntExtra("passId", 0);
        ivOldCar1Del = (ImageView) findViewById(R.id.ivOldCar1Del);
    }

    @Override
    protected void initData() {
        // The three requests run independently and their responses can arrive in any order. The
        // first price uses the defaults (period 0, identity 1). loadData requests the price again
        // once it has restored a stored record.
        getPrice();
        loadData();
        getContent();
    }

    @Override
    protected void initListener() {
        rgUsefulLife.setOnCheckedChangeListener(this);
        rgInvoice.setOnCheckedChangeListener(this);

        ivCarTravel.setOnClickListener(this);
        ivDrive.setOnClickListener(this);
        ivHouse.setOnClickListener(this);
        ivOldCar.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivCheck.setOnClickListener(this);

        ivCarTravel1.setOnClickListener(this);
        ivDrive1.setOnClickListener(this);
        ivHouse1.setOnClickListener(this);
        ivOldCar1.setOnClickListener(this);
        ivOldCar1Del.setOnClickListener(this);

        // The row containers share the same click handler as their icons. Tapping anywhere on a
        // row toggles the flag exactly as tapping the icon does.
        findViewById(R.id.layoutCheck).setOnClickListener(this);
        findViewById(R.id.layoutInvoice).setOnClickListener(this);
        findViewById(R.id.layoutReceipt).setOnClickListener(this);

        ivReceipt.setOnClickListener(this);
        ivInvoice.setOnClickListener(this);

        rgCarIdentity.setOnCheckedChangeListener(this);

        // Only afterTextChanged does anything.
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a warning once the text reaches 100 characters, and again on each later
                // edit. The text itself is not shortened.
                if (s.toString().length() >= 100) {
                    showToast("请输入小于100字");
                }

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == rgUsefulLife) {
            // Example: checking rbSixMonth sets timeLimit 2 and the six-month label. getPrice then
            // queries with (2, community, carIdentity).
            if (rbOneMonth.isChecked()) {
                timeLimit = 0;
                timeLimitStr = "1个月";
            } else if (rbThreeMonth.isChecked()) {
                timeLimit = 1;
                timeLimitStr = "3个月";
            } else if (rbSixMonth.isChecked()) {
                timeLimit = 2;
                timeLimitStr = "6个月";
            } else if (rbNineMonth.isChecked()) {
                timeLimit = 3;
                timeLimitStr = "9个月";
            } else if (rbOneYear.isChecked()) {
                timeLimit = 4;
                timeLimitStr = "1年";
            }
            // Each period change refreshes the price, because the price depends on the period
            // index.
            getPrice();
        } else if (group == rgInvoice) {
            // Switching the invoice kind restores the matching stored name and code into the edit
            // fields. Text typed there before the switch is therefore replaced.
            if (rbEnterprise.isChecked()) {
                layoutCode.setVisibility(View.VISIBLE);
                layoutName.setVisibility(View.VISIBLE);
                tvName.setText("企业名称");
                viewLine.setVisibility(View.VISIBLE);
                // Enterprise shows both the name and the tax code rows.
                etFirmName.setText(name);
                etCode.setText(code);
                isCompany = 1;
            } else if (rbPersonal.isChecked()) {
                // Personal hides the code row and its divider and relabels the name row.
                layoutCode.setVisibility(View.GONE);
                layoutName.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                tvName.setText("用户名称");
                etFirmName.setText(PerName);
                isCompany = 0;
            }
        } else if (group == rgCarIdentity) {
            // Categories 1, 2, 5 and 6 re-enable every period option. This undoes the lock that
            // categories 3 and 4 apply.
            if (rbType1.isChecked()) {
                rbOneMonth.setEnabled(true);
                rbThreeMonth.setEnabled(true);
                rbSixMonth.setEnabled(true);
                rbNineMonth.setEnabled(true);
                rbOneYear.setEnabled(true);
                carIdentity = 1;
                carIdentityStr = "大院内业主车辆";
            } else if (rbType2.isChecked()) {
                rbOneMonth.setEnabled(true);
                rbThreeMonth.setEnabled(true);
                rbSixMonth.setEnabled(true);
                rbNineMonth.setEnabled(true);
                rbOneYear.setEnabled(true);
                carIdentity = 2;
                carIdentityStr = "大院内航天系统单位及职工车辆";
            } else if (rbType3.isChecked()) {
                // Categories 3 and 4 lock the period to one year. The four shorter options are
                // disabled and rbOneYear is checked, which re-enters this listener through
                // rgUsefulLife and sets timeLimit 4 with its own price request.
                carIdentity = 3;
                carIdentityStr = "已购买地下车位的业主";
                rbOneMonth.setEnabled(false);
                rbThreeMonth.setEnabled(false);
                rbSixMonth.setEnabled(false);
                rbNineMonth.setEnabled(false);
                rbOneYear.setChecked(true);
            } else if (rbType4.isChecked()) {
                carIdentity = 4;
                carIdentityStr = "37、38号楼地库外租车位";
                rbOneMonth.setEnabled(false);
                rbThreeMonth.setEnabled(false);
                rbSixMonth.setEnabled(false);
                rbNineMonth.setEnabled(false);
                rbOneYear.setChecked(true);
            } else if (rbType5.isChecked()) {
                rbOneMonth.setEnabled(true);
                rbThreeMonth.setEnabled(true);
                rbSixMonth.setEnabled(true);
                rbNineMonth.setEnabled(true);
                rbOneYear.setEnabled(true);
                carIdentity = 5;
                carIdentityStr = "租户";
            } else if (rbType6.isChecked()) {
                rbOneMonth.setEnabled(true);
                rbThreeMonth.setEnabled(true);
                rbSixMonth.setEnabled(true);
                rbNineMonth.setEnabled(true);
                rbOneYear.setEnabled(true);
                carIdentity = 6;
                carIdentityStr = "大院内非航天系统单位及个人车辆";
            }
            // A second price request follows the identity change. For categories 3 and 4 this
            // means two requests in a row.
            getPrice();
        }
    }

    @Override
    public void onClick(View v) {
        // Four photo views open the picker after recording their slot in type. Four preview views
        // open the stored path. ivOldCar1Del clears the old-pass photo, and the receipt and
        // invoice controls toggle their flags.
        switch (v.getId()) {
            case R.id.ivCarTravel:
                type = 1;
                selectPic();
                break;
            case R.id.ivDrive:
                type = 2;
                selectPic();
                break;
            case R.id.ivHouse:
                type = 3;
                selectPic();
                break;
            case R.id.ivOldCar:
                // Only the old-pass slot clears the previous selection. The other three slots pass
                // the last chosen file back to the selector as preselected.
                pathList.clear();
                type = 4;
                selectPic();
                break;

            case R.id.ivCarTravel1:
                // Opens the preview without checking for an empty path. Only the old-pass preview
                // below guards against that case.
                RouteManager.getInstance().toPreviewActivity(OldCarApplyActivity.this, drivingPath, 0, true);
                break;
            case R.id.ivDrive1:
                RouteManager.getInstance().toPreviewActivity(OldCarApplyActivity.this, driverLicensePath, 0, true);
                break;
            case R.id.ivHouse1:
                RouteManager.getInstance().toPreviewActivity(OldCarApplyActivity.this, houseCardPath, 0, true);
                break;
            case R.id.ivOldCar1:
                if (StringUtil.isEmpty(oldCardPath)) {
                    showToast("暂无图片");
                } else {
                    RouteManager.getInstance().toPreviewActivity(OldCarApplyActivity.this, oldCardPath, 0, true);
                }
                break;
            // Clears the old-pass photo in every form: the selector list, the stored path and the
            // delete button. Submission then fails validation until a new photo is uploaded.
            case R.id.ivOldCar1Del:
                pathList.clear();
                oldCardPath = "";
                ivOldCar1Del.setVisibility(View.GONE);
                // Reloads ivOldCar1 from the cleared path, with ic_nopic as both placeholder and
                // error image.
                Glide.with(this).load(Utils.getPath(oldCardPath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivOldCar1);
                break;
            case R.id.layoutReceipt:
            case R.id.ivReceipt:
                // The selected state of the icon is the source of truth, and isReceipt is derived
                // from it after each toggle.
                ivReceipt.setSelected(!ivReceipt.isSelected());
                if (ivReceipt.isSelected()) {
                    isReceipt = 1;
                } else {
                    isReceipt = 0;
                }
                break;
            case R.id.layoutInvoice:
            case R.id.ivInvoice:
                ivInvoice.setSelected(!ivInvoice.isSelected());
                if (ivInvoice.isSelected()) {
                    isInvoice = 1;
                } else {
                    isInvoice = 0;
                }
                break;

            // Checks run in order and only the first failure is shown. Applicant name, phone,
            // plate number and the old-pass photo are required; the other photos and fields are
            // optional.
            case R.id.tvSubmit:
                if (StringUtil.isEmpty(etApplyPerson.getText().toString())) {
                    showToast("申请人姓名不能为空");
                } else if (StringUtil.isEmpty(etLinkType.getText().toString())) {
                    showToast("申请人电话不能为空");
                } else if (StringUtil.isEmpty(etCarNumber.getText().toString())) {
                    showToast("车牌号不能为空");
                } else if (StringUtil.isEmpty(oldCardPath)) {
                    showToast("旧车证件不能为空");
                } else {
                    getData();
                }
                break;
        }
    }

    private void loadData() {
        // Asks for the pass record with the user id, the constant 1 and passId. Only the first
        // element of the returned list is used.
        new NetService().GetPassesNewDateModel(UserManager.getInstance().getUserModel().getUserID(),
                1, passId, new Observer<CommonList<NewCarModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<NewCarModel> newCarModelCommonList) {
                        // A record is applied only when the status is positive and the list is
                        // non-empty. Any other response takes the else branch and falls back to
                        // the profile.
                        if (newCarModelCommonList.getStatus() > 0 && newCarModelCommonList.getData() != null && newCarModelCommonList.getData().size() > 0) {
                            etApplyPerson.setText(newCarModelCommonList.getData().get(0).getUserName());
                            etLinkType.setText(newCarModelCommonList.getData().get(0).getPhone());
                            etCarBrand.setText(newCarModelCommonList.getData().get(0).getCarBrand());
                            etCarNumber.setText(newCarModelCommonList.getData().get(0).getLicensePlateNumber());
                            etColor.setText(newCarModelCommonList.getData().get(0).getCarColor());
                            // The record's server paths replace the local ones. Each is shown
                            // through Glide with ic_nopic as its error image.
                            oldCardPath = newCarModelCommonList.getData().get(0).getOldPassesFilePath();
                            drivingPath = newCarModelCommonList.getData().get(0).getDrivingLicenseFilePath();
                            driverLicensePath = newCarModelCommonList.getData().get(0).getDriverLicenseFilePath();
                            houseCardPath = newCarModelCommonList.getData().get(0).getDeedFilePath();
                            // The delete button is shown only when the stored record already has
                            // an old-pass photo.
                            if (StringUtil.isEmpty(oldCardPath)) {
                                ivOldCar1Del.setVisibility(View.GONE);
                            } else {
                                ivOldCar1Del.setVisibility(View.VISIBLE);
                            }
                            Glide.with(OldCarApplyActivity.this).load(Utils.getPath(oldCardPath)).placeholder
                                    (R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivOldCar1);
                            Glide.with(OldCarApplyActivity.this).load(Utils.getPath(drivingPath)).placeholder
                                    (R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivCarTravel1);
                            Glide.with(OldCarApplyActivity.this).load(Utils.getPath(driverLicensePath)).placeholder
                                    (R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivDrive1);
                            Glide.with(OldCarApplyActivity.this).load(Utils.getPath(houseCardPath))
                                    .error(R.drawable.ic_nopic).dontAnimate().into(ivHouse1);

                            // Each setChecked here fires onCheckedChanged, which updates the label
                            // and requests a price. Stored IDs outside 0 to 4 check no button and
                            // leave the previous selection.
                            if (newCarModelCommonList.getData().get(0).getValidPeriodID() == 0) {
                                rbOneMonth.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getValidPeriodID() == 1) {
                                rbThreeMonth.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getValidPeriodID() == 2) {
                                rbSixMonth.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getValidPeriodID() == 3) {
                                rbNineMonth.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getValidPeriodID() == 4) {
                                rbOneYear.setChecked(true);
                            }

                            // Checking rbType3 or rbType4 also forces rbOneYear through the
                            // identity branch. This happens after the period was restored above.
                            if (newCarModelCommonList.getData().get(0).getPassesIdentityID() == 1) {
                                rbType1.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getPassesIdentityID() == 2) {
                                rbType2.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getPassesIdentityID() == 3) {
                                rbType3.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getPassesIdentityID() == 4) {
                                rbType4.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getPassesIdentityID() == 5) {
                                rbType5.setChecked(true);
                            } else if (newCarModelCommonList.getData().get(0).getPassesIdentityID() == 6) {
                                rbType6.setChecked(true);
                            }

                            etDescribe.setText(newCarModelCommonList.getData().get(0).getApplicationDesc());

                            if (newCarModelCommonList.getData().get(0).getIsInvoice() == 0) {
                                ivReceipt.setSelected(false);
                                isReceipt = 0;
                            } else {
                                ivReceipt.setSelected(true);
                                isReceipt = 1;
                            }

                            if (newCarModelCommonList.getData().get(0).getIsReceipt() == 0) {
                                ivInvoice.setSelected(false);
                                isInvoice = 0;
                            } else {
                                ivInvoice.setSelected(true);
                                isInvoice = 1;
                            }

                            // The numeric fields are then set directly from the record, overriding
                            // whatever the listener chain left in them. The labels timeLimitStr
                            // and carIdentityStr change only through the listener.
                            timeLimit = newCarModelCommonList.getData().get(0).getValidPeriodID();
                            carIdentity = newCarModelCommonList.getData().get(0).getPassesIdentityID();
                            // A final price request uses the restored numeric values.
                            getPrice();
                        } else {
                            // With no record, the applicant fields fall back to the profile and
                            // the delete button stays hidden.
                            etApplyPerson.setText(UserManager.getInstance().getUserModel().getUserName());
                            etLinkType.setText(UserManager.getInstance().getUserModel().getPhone());
                            ivOldCar1Del.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows only a toast, and the form keeps its current
                        // contents.
                        showToast("网络异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The price depends on the period index, the community id taken from the user model and the
     * identity category.
     */
    private void getPrice() {
        int roomId = UserManager.getInstance().getUserModel().getCommunityID();
        new NetService().LoadLicensePrice(timeLimit, roomId, carIdentity, new Observer<CommonModel<CarPriceModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<CarPriceModel> carPriceModelCommonModel) {
                // A non-positive status or missing data leaves money and the price label
                // unchanged.
                if (carPriceModelCommonModel.getData() != null && carPriceModelCommonModel.getStatus() > 0) {
                    // The price arrives as a string. For example, "120" becomes money 120.0 and
                    // the label shows that value after the currency sign.
                    money = Double.parseDouble(carPriceModelCommonModel.getData().getPrice());
                    tvMoney.setText("预计金额：￥" + money);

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

    private void getData() {
        // The loading dialog is dismissed in both onNext and onError.
        showLoading(getResources().getString(R.string.load_more));
        // One request carries every form value. The text fields are trimmed except for the plate
        // number, and the ids from the user model are sent as strings. passId tells the server
        // whether this is a new application (0) or an edit.
        new NetService().carApply(passId,
                etApplyPerson.getText().toString().trim(),
                etLinkType.getText().toString().trim(),
                "" + UserManager.getInstance().getUserModel().getCommunityID(),
                "" + UserManager.getInstance().getUserModel().getUserID(),
                1, oldCardPath, etCarBrand.getText().toString().trim(),
                etColor.getText().toString().trim(),
                etCarNumber.getText().toString(),
                drivingPath, driverLicensePath, houseCardPath, "",
                PayCarContractFilePath, FamilyRegisterFilePath, JobFilePath, ContractFilePath, isReceipt, carIdentity,
                carIdentityStr, timeLimit, timeLimitStr, etDescribe.getText().toString().trim(), money, isInvoice,
                isCompany, etFirmName.getText().toString().trim(), etCode.getText().toString().trim(),
                2017, 1, new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("Status") > 0) {
                                showToast("申请成功");
                                // Both branches tell listeners to refresh the apply list. An edit
                                // also posts CHECK_SUBMIT; the screen then closes.
                                if (passId == 0) {
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_CAR_APPLY_LIST, null, null));
                                    finish();
                                } else {
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_CAR_APPLY_LIST, null, null));
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHECK_SUBMIT, null, null));
                                    finish();
                                }
                            } else {
                                showToast(jsonObject.getString("SuccessStr"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002: image selector request
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            pathList = data.getStringArrayListExtra("select_result");
            // The selector is limited to one image, so only the first returned path is compressed
            // and uploaded.
            uploads(pathList.get(0));
        }
    }


    /**
     * Writes a compressed copy of the picked image into the app's cache and returns it. Returns
     * null if the cache subfolder cannot be created.
     */
    public File operationImage(String iconPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
        File file;
        // Uses the external cache when external storage is mounted or cannot be removed, otherwise
        // the internal cache. Both get a "cache" subfolder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            file = getExternalCacheDir();
        } else {
            file = getCacheDir();
        }
        file = new File(file.getAbsolutePath() + "/cache");
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        // The name is the current time in milliseconds followed by "temp.jpg". Each call therefore
        // writes a new file, and existing ones are not overwritten.
        file = new File(file, System.currentTimeMillis() + "temp.jpg");
        if (file.exists()) {

        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Utils.compressImage shrinks the decoded bitmap before Utils.saveBitmapFile writes it
        // into the new file.
        bitmap = Utils.compressImage(bitmap);
        Utils.saveBitmapFile(bitmap, file);
        return file;
    }

    /**
     * Uploads one image as multipart field "uploaded_file" to the "UploadFile" endpoint. The
     * returned server path goes into the slot chosen by type.
     */
    public void uploads(String path) {
        showLoading("正在上传...");

        // A new Retrofit instance is built for each upload. The scalars converter is registered
        // first, so the String response body arrives raw and is parsed by hand below.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(HostManager.getInstance().GetHost()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        File file = operationImage(path);
        NetGet netGet = retrofit.create(NetGet.class);
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("uploaded_file", file.getName(), imgBody);
        Call<String> call = netGet.uploadImage("UploadFile", 0, image);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                cancelLoading();
                if (response.body() == null) {
                    showToast("图片上传失败");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Here a zero status counts as success as well. The first entry of the "Data"
                    // array supplies "FilePath".
                    if (jsonObject.getInt("Status") >= 0) {
                        JSONObject data = jsonObject.getJSONArray("Data").getJSONObject(0);
                        // type is read when the response arrives, so it names the slot whose
                        // picker was opened last.
                        switch (type) {
                            case 1:
                                drivingPath = data.getString("FilePath");
                                Glide.with(OldCarApplyActivity.this).load(Utils.getPath(drivingPath)).placeholder
                                        (R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivCarTravel1);
                                break;
                            case 2:
                                driverLicensePath = data.getString("FilePath");
                                Glide.with(OldCarApplyActivity.this).load(Utils.getPath(driverLicensePath)).placeholder
                                        (R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivDrive1);
                                break;
                            case 3:
                                houseCardPath = data.getString("FilePath");
                                Glide.with(OldCarApplyActivity.this).load(Utils.getPath(houseCardPath)).placeholder
                                        (R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivHouse1);
                                break;
                            case 4:
                                oldCardPath = data.getString("FilePath");
                                // Only the old-pass slot has a delete button, and it is shown
                                // again once a new photo is stored.
                                ivOldCar1Del.setVisibility(View.VISIBLE);
                                Glide.with(OldCarApplyActivity.this).load(Utils.getPath(oldCardPath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivOldCar1);
                                break;
                        }
                    } else {
                        showToast("图片上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows a generic toast followed by the exception's own
                // message.
                cancelLoading();
                showToast("图片上传失败");
                showToast(t.getMessage());
            }
        });
    }

    /**
     * Opens the selector in multi-select mode capped at one image, with a camera option. pathList
     * is passed as the current selection, and camera shots are saved under
     * "/ImageSelector/Pictures".
     */
    private void selectPic() {
        ImageSelector.open(this, new ImageConfig
                .Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(1)
                .showCamera()
                .pathList((ArrayList<String>) pathList)
                .filePath("/ImageSelector/Pictures")
                .build());
    }

    /**
     * Fetches the application description with the community id and the constant 5, then renders
     * it as HTML in the WebView.
     */
    private void getContent() {
        showLoading(getString(R.string.load_more));
        new NetService().myApply(id, 5, new Observer<CommonModel<ApplyDescriptionModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<ApplyDescriptionModel> applyDescriptionModelCommonModel) {
                cancelLoading();
                // A null response is ignored and the page stays empty. A non-positive status is
                // ignored as well.
                if (applyDescriptionModelCommonModel == null) {

                } else if (applyDescriptionModelCommonModel.getStatus() > 0) {
                    ApplyDescriptionModel descriptionModel = applyDescriptionModelCommonModel.getData();
                    // RESULT_OK is set as soon as the description loads, independently of any
                    // submission.
                    setResult(RESULT_OK);
                    System.out.println(Utils.getHtml(descriptionModel.getDescriptionTextPath()));
                    // Utils.getHtml turns the description path into markup, which loads with a
                    // null base URL, so relative links in it have nothing to resolve against.
                    webView.loadDataWithBaseURL(null, Utils.getHtml(descriptionModel.getDescriptionTextPath()), "text/html", "UTF-8", null);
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

    @Override
    protected int getContentView() {
        return R.layout.activity_car_apply_info;
    }
}
