/*
 * Collects the details of a new community from a long form and sends them to the server in one
 * AddCommunity request, together with image paths and device coordinates. initData reads a "code"
 * extra and loads the city list into the spinner. Tapping a picker image opens ImageSelector;
 * onActivityResult hands the chosen local file to an uploads overload, which compresses it, posts
 * it with Retrofit and stores the server's FilePath in a field or in the attachment list. The
 * shared field type must be set before the single-image picker opens, because the upload callback
 * reads it to decide which field to fill. The location button starts a location client whose
 * result comes back as a LOCATION ClickEvent and fills tvLatitude. Submit_data then checks that
 * every field and uploaded path is present.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.GildeHttpAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.listener.MyLocationListener;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.DataModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.cityAddModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.MyGridView;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.GlideLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

//添加小区
public class AddCommunityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Gets an adapter only once the city list has loaded; each selection copies that city's ID
     * into cityid.
     */
    Spinner spinner_city;
    /**
     * The Right views preview the uploaded logo (1), ID-card image (2) and business licence (4),
     * and the matching Del views clear them; the Del views are shown only after an upload
     * succeeds.
     */
    private ImageView ivRightFileType1, ivRightFileType2, ivRightFileType4, ivRightFileType1Del, ivRightFileType2Del, ivRightFileType4Del;
    private EditText et_community_name, et_C_address, et_PropertyChargeRatio, et_PropertyRatio, et_C_Number, et_households, et_square;
    private EditText et_OperatorsRatio, et_UserRatio, et_PlatformRatio, et_Contacts, et_Contacts_phone, et_Property_name, et_Repair_phone;
    private EditText etDec, et_pwd, et_ispwd;
    private TextView tvLatitude, tvLocation, tvSubmit;
    /**
     * Created anew on each tap of the location button in getLocation, and stopped in
     * onEventMainThread once a LOCATION event arrives.
     */
    public LocationClient mLocationClient = null;
    /**
     * Registered on each new client; the result handled in this activity arrives as a LOCATION
     * ClickEvent carrying a DataModel.
     */
    public BDAbstractLocationListener myListener = new MyLocationListener();
    /**
     * Holds "longitude,latitude" as built in onEventMainThread; this text is what Submit_data
     * sends.
     */
    private String longitude;
    /**
     * The three file paths are server paths taken from upload responses, not local files; only
     * logoFilePath starts as "", the other two start as null until a pick or delete sets them.
     */
    private String logoFilePath = "", codeFilePath, BusinessLicenseFilePath, code;
    /**
     * Tells the single-image upload callback which path to fill: 1 is the logo, 2 the ID card, 3
     * the business licence.
     */
    private int type;
    private MyGridView gridView3;
    /**
     * Local selection for the single-image picker; it is cleared before each pick and passed back
     * in as the preselected list, so it holds at most one path.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Starts as the first city's ID once the list loads and stays 0 if the list is empty.
     */
    private int cityid;
    /**
     * Filled from the ratio fields only at submit time, after every field has passed isNumber.
     */
    private double PropertyChargeRatio, PropertyRatio, OperatorsRatio, UserRatio, PlatformRatio;
    /**
     * Shows netPathList3, so the attachment grid holds server paths returned by uploads rather
     * than the local picks.
     */
    private GildeHttpAdapter adapter3;
    /**
     * Local paths of up to nine attachments; each pick replaces the whole list, and it is the
     * preselected list the next time the picker opens.
     */
    private List<String> pathList3 = new ArrayList<>();
    private List<String> netPathList3 = new ArrayList<>();
    private List<String> netPathName3 = new ArrayList<>();
    /**
     * Set to the index of the last attachment upload that succeeded, and reset to 0 whenever an
     * attachment upload fails.
     */
    private int curIndex3;

    @Override
    protected void initView() {
        // The attachment adapter is built here over netPathList3; tapping delete or a thumbnail
        // comes back through ClickEvents of types DELETE_PHOTO_3 and LOOK_BIG_IMAGE_3.
        initTitle(R.drawable.ic_back, "申请添加小区");
        spinner_city = findViewById(R.id.spinner_city);
        ivRightFileType1 = findViewById(R.id.ivRightFileType1);
        ivRightFileType1Del = findViewById(R.id.ivRightFileType1Del);
        ivRightFileType2 = findViewById(R.id.ivRightFileType2);
        ivRightFileType2Del = findViewById(R.id.ivRightFileType2Del);
        ivRightFileType4 = findViewById(R.id.ivRightFileType4);
        ivRightFileType4Del = findViewById(R.id.ivRightFileType4Del);
        et_community_name = findViewById(R.id.et_community_name);
        et_Contacts = findViewById(R.id.et_Contacts);
        et_Contacts_phone = findViewById(R.id.et_Contacts_phone);
        et_Property_name = findViewById(R.id.et_Property_name);
        et_Repair_phone = findViewById(R.id.et_Repair_phone);
        et_C_address = findViewById(R.id.et_C_address);
        et_C_Number = findViewById(R.id.et_C_Number);
        etDec = findViewById(R.id.etDec);
        et_pwd = findViewById(R.id.et_pwd);
        et_ispwd = findViewById(R.id.et_ispwd);


        et_PropertyChargeRatio = findViewById(R.id.et_PropertyChargeRatio);
        et_PropertyRatio = findViewById(R.id.et_PropertyRatio);
        et_OperatorsRatio = findViewById(R.id.et_OperatorsRatio);
        et_UserRatio = findViewById(R.id.et_UserRatio);
        et_PlatformRatio = findViewById(R.id.et_PlatformRatio);
        et_households = findViewById(R.id.et_households);
        et_square = findViewById(R.id.et_square);


        tvLatitude = findViewById(R.id.tvLatitude);
        tvLocation = findViewById(R.id.tvLocation);
        tvSubmit = findViewById(R.id.tvSubmit);
        gridView3 = (MyGridView) findViewById(R.id.myGridView_3);
        // The adapter is created before any upload, so netPathList3 is still empty and the grid
        // starts blank.
        adapter3 = new GildeHttpAdapter(netPathList3, AddCommunityActivity.this);
        adapter3.setDel(true);
        adapter3.setType(ClickEvent.Type.DELETE_PHOTO_3);
        adapter3.setBigType(ClickEvent.Type.LOOK_BIG_IMAGE_3);
        gridView3.setAdapter(adapter3);
    }

    @Override
    protected void initData() {
        // The activity must be started with a "code" extra, because getStringExtra returns null
        // when it is absent and replaceAll would then throw.
        code = getIntent().getStringExtra("code");
        // The pattern matches a literal apostrophe, so "'AB12'" becomes "AB12".
        code = code.replaceAll("\\'", "");
        code = code.replaceAll("\\'", "");
        Log.i("CommunityLog", "codettt" + code + "---");
        // Started once per creation; the spinner stays empty until this request answers.
        getcityList();
    }

    @Override
    protected void initListener() {
        // The Right image views open a preview; the Left views, bound below, start the pickers.
        ivRightFileType1Del.setOnClickListener(this);
        ivRightFileType1.setOnClickListener(this);
        tvLatitude.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivRightFileType2.setOnClickListener(this);
        ivRightFileType2Del.setOnClickListener(this);
        ivRightFileType4.setOnClickListener(this);
        ivRightFileType4Del.setOnClickListener(this);

        // ivLeftFileType1, 2 and 4 open the single-image picker for the logo, ID card and licence;
        // ivLeftFileType3 opens the nine-image attachment picker.
        findViewById(R.id.ivLeftFileType1).setOnClickListener(this);
        findViewById(R.id.ivLeftFileType3).setOnClickListener(this);
        findViewById(R.id.ivLeftFileType2).setOnClickListener(this);
        findViewById(R.id.ivLeftFileType4).setOnClickListener(this);
        spinner_city.setOnItemSelectedListener(this);
    }

    //获取城市列表
    private void getcityList() {
        // The Observer shows a loading dialog on subscribe and closes it on next, error and
        // complete alike.
        new NetService().LoadCityList(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(String s) {
                // The raw JSON string is parsed into cityAddModel, and its data list becomes
                // clist, which MyAdapter and onItemSelected both index by position.
                cityAddModel cityModel = new Gson().fromJson(s, cityAddModel.class);
                clist = cityModel.getData();
                cancelLoading();
                // With an empty list the spinner gets no adapter, so no selection can happen and
                // cityid keeps its previous value.
                if (clist.size() > 0) {
                    cityid = clist.get(0).getCityID();
                    spinner_city.setAdapter(new MyAdapter());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed, so the spinner stays empty and nothing retries.
                cancelLoading();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Null until the city list arrives; the spinner's rows and its position-to-city mapping both
     * come from this list.
     */
    private List<cityAddModel.DataBean> clist;

    /**
     * Each check shows a toast and returns at the first failure, so one tap reports at most one
     * problem, in the order the fields are listed here.
     */
    private void Submit_data() {
        if (StringUtil.isEmpty(et_community_name.getText().toString())) {
            showToast("请输入小区名称");
            return;
        }
        // These image paths are set only after a successful upload, so a picture that was picked
        // but failed to upload still counts as missing.
        if (StringUtil.isEmpty(logoFilePath)) {
            showToast("请上传小区Logo图");
            return;
        }
        if (StringUtil.isEmpty(et_Contacts.getText().toString())) {
            showToast("请输入联系人");
            return;
        }
        if (StringUtil.isEmpty(et_Contacts_phone.getText().toString())) {
            showToast("请输入联系人电话");
            return;
        }
        if (StringUtil.isEmpty(et_Property_name.getText().toString())) {
            showToast("请输入物业名称");
            return;
        }
        if (StringUtil.isEmpty(et_Repair_phone.getText().toString())) {
            showToast("请输入物业报修电话");
            return;
        }
        if (StringUtil.isEmpty(et_C_address.getText().toString())) {
            showToast("请输入小区地址");
            return;
        }
        if (StringUtil.isEmpty(et_C_Number.getText().toString())) {
            showToast("请输入小区基础人数");
            return;
        }
        if (StringUtil.isEmpty(et_households.getText().toString())) {
            showToast("请输入小区户数");
            return;
        }
        if (StringUtil.isEmpty(et_square.getText().toString())) {
            showToast("请输入小区面积");
            return;
        }
        if (StringUtil.isEmpty(tvLatitude.getText().toString())) {
            showToast("请获取经纬度");
            return;
        }
        if (StringUtil.isEmpty(codeFilePath)) {
            showToast("请上传法人身份证");
            return;
        }
        if (StringUtil.isEmpty(BusinessLicenseFilePath)) {
            showToast("请上传营业执照");
            return;
        }
        if (StringUtil.isEmpty(et_pwd.getText().toString())) {
            showToast("请输入密码");
            return;
        }
        // The confirmation must match the password exactly, character for character.
        if (!et_ispwd.getText().toString().equals(et_pwd.getText().toString())) {
            showToast("您两次输入的密码不一致");
            return;
        }

        // Each ratio must be non-empty and pass isNumber, so "12.5" and "12" pass while "abc" or
        // "1e3" are rejected.
        if (StringUtil.isEmpty(et_PropertyChargeRatio.getText().toString())) {
            showToast("请输入物业收费比例");
            return;
        } else {
            if (!isNumber(et_PropertyChargeRatio.getText().toString())) {
                showToast("请输入物业收费比例为数字");
                return;
            }
        }


        if (StringUtil.isEmpty(et_PropertyRatio.getText().toString())) {
            showToast("请输入物业比例");
            return;
        } else {
            if (!isNumber(et_PropertyRatio.getText().toString())) {
                showToast("请输入物业比例为数字");
                return;
            }
        }


        if (StringUtil.isEmpty(et_OperatorsRatio.getText().toString())) {
            showToast("请输入运营商比例");
            return;
        } else {
            if (!isNumber(et_OperatorsRatio.getText().toString())) {
                showToast("请输入运营商比例为数字");
                return;
            }
        }


        if (StringUtil.isEmpty(et_UserRatio.getText().toString())) {
            showToast("请输入用户比例");
            return;
        } else {
            if (!isNumber(et_UserRatio.getText().toString())) {
                showToast("请输入用户比例为数字");
                return;
            }
        }


        if (StringUtil.isEmpty(et_PlatformRatio.getText().toString())) {
            showToast("请输入平台比例");
            return;
        } else {
            if (!isNumber(et_PlatformRatio.getText().toString())) {
                showToast("请输入平台比例为数字");
                return;
            }
        }


        // The default 0 is never used for these fields, because each has already parsed
        // successfully above.
        PropertyChargeRatio = convertToDouble(et_PropertyChargeRatio.getText().toString(), 0);
        PropertyRatio = convertToDouble(et_PropertyRatio.getText().toString(), 0);
        OperatorsRatio = convertToDouble(et_OperatorsRatio.getText().toString(), 0);
        UserRatio = convertToDouble(et_UserRatio.getText().toString(), 0);
        PlatformRatio = convertToDouble(et_PlatformRatio.getText().toString(), 0);

        // The property charge ratio is left out; the other four shares must add up to exactly
        // 100.0, so 40, 20, 30, 10 passes while 40, 20, 30, 5 (sum 95) is rejected.
        double ttotal = PropertyRatio + OperatorsRatio + UserRatio + PlatformRatio;
        Log.i("CommunityLog", "总计" + PropertyRatio + "-----" + OperatorsRatio + "----" + UserRatio + "----" + PlatformRatio + "---" + ttotal);

        if (ttotal != 100.0) {
            showToast("物业比例,运营商比例,用户比例,平台比例\n四项比例相加不等于100%");
            return;
        }
        // One display name is generated per uploaded attachment from its index and the current
        // time, such as "附件1--" followed by the formatted time for the second one.
        List<String> fileNamesList = new ArrayList<>();
        for (int i = 0; i < netPathList3.size(); i++) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            String filename = "附件" + i + "--" + simpleDateFormat.format(date).toString();
            fileNamesList.add(filename);
        }


        // Both lists are sent as JSON arrays such as ["a","b"] in the AddCommunity call below,
        // whose positional arguments put PlatformRatio before UserRatio and end with the constant
        // 1 and the observer.
        Gson mgson = new Gson();
        String FileNames = mgson.toJson(fileNamesList);
        String FilePaths = mgson.toJson(netPathList3);
        Log.i("CommunityLog", "图片" + FileNames + "--- ---" + FilePaths);

        //最后传递参数至后台
        new NetService().AddCommunity(code, cityid,
                et_community_name.getText().toString(), et_Contacts.getText().toString(), et_Contacts_phone.getText().toString(),
                et_Property_name.getText().toString(), et_Repair_phone.getText().toString(), et_C_address.getText().toString(),
                codeFilePath, BusinessLicenseFilePath, etDec.getText().toString(), tvLatitude.getText().toString(), FilePaths,
                FileNames, et_pwd.getText().toString(), PropertyChargeRatio, PropertyRatio, OperatorsRatio, PlatformRatio, UserRatio,
                logoFilePath, et_C_Number.getText().toString(), et_households.getText().toString(), et_square.getText().toString(),
                1, new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("正在加载");
                    }

                    @Override
                    public void onNext(String s) {
                        // The dialog is closed before parsing, so a malformed reply cannot leave
                        // the loading view up.
                        cancelLoading();
                        Gson mgson = new Gson();
                        Log.i("CommunityLog", "AddCommunity" + s);
                        // The server's message is always shown; only a Status above 0 counts as
                        // success.
                        CommonList list = mgson.fromJson(s, CommonList.class);
                        Toast.makeText(AddCommunityActivity.this, list.getSuccessStr() + "", Toast.LENGTH_SHORT).show();
                        if (list.getStatus() > 0) {
                            // On success this screen closes and a web page opens with the current
                            // user's ID appended to its query string.
                            finish();
                            UserModel user = UserManager.getInstance().getUserModel();
                            RouteManager.getInstance().towebActivity(AddCommunityActivity.this, "https://files.community.example//AgentPages/OpenVillage.aspx?UserID=" + user.getUserID());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }
                });
    }

    /**
     * Returns defaultValue for empty or unparsable input, so "" and "x" give 0 while "2.5" gives
     * 2.5.
     */
    public static double convertToDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's ID; IDs not listed here are ignored.
        switch (v.getId()) {
            case R.id.ivRightFileType1Del:
                // Deleting clears the stored path and reloads the view from the empty path, so
                // Glide shows ic_nopic as its placeholder, or as the error image if the load
                // fails.
                pathList.clear();
                logoFilePath = "";
                Glide.with(AddCommunityActivity.this).load(Utils.getPath(logoFilePath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRightFileType1);
                ivRightFileType1Del.setVisibility(View.GONE);
                break;
            case R.id.ivLeftFileType1:
                pathList.clear();
                // type must be set before the picker opens, because the upload callback reads it
                // to decide which path field to fill.
                type = 1;
                selectPic();
                break;
            case R.id.ivRightFileType1:
                if (StringUtil.isEmpty(logoFilePath)) {
                    showToast("暂无图片");
                } else {
                    // Previews open only once an upload has stored a path; before that a "暂无图片"
                    // toast is shown.
                    RouteManager.getInstance().toPreviewActivity(this, logoFilePath, 0, true);
                }
                break;
            case R.id.tvLocation:
                // This loading dialog is closed only when the LOCATION event arrives in
                // onEventMainThread.
                showLoading("正在定位...");
                getLocation();
                break;
            case R.id.tvSubmit:
                Submit_data();
                break;
            case R.id.ivLeftFileType2:
                pathList.clear();
                type = 2;
                selectPic();
                break;
            case R.id.ivRightFileType2:
                if (StringUtil.isEmpty(codeFilePath)) {
                    showToast("暂无图片");
                } else {
                    RouteManager.getInstance().toPreviewActivity(this, codeFilePath, 0, true);
                }
                break;

            case R.id.ivRightFileType2Del:
                pathList.clear();
                codeFilePath = "";
                Glide.with(AddCommunityActivity.this).load(Utils.getPath(codeFilePath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRightFileType2);
                ivRightFileType2Del.setVisibility(View.GONE);
                break;

            case R.id.ivLeftFileType3:
                // Reopens the picker with request code 3 and pathList3 preselected, so the user
                // edits the previous selection; once nine are chosen it refuses with a toast.
                if (pathList3.size() >= 9) {
                    Toast.makeText(this, "最多选择九张图", Toast.LENGTH_SHORT).show();
                } else {
                    ImageSelector.open(this, new ImageConfig.Builder(
                            new GlideLoader())
                            .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                            .titleBgColor(getResources().getColor(R.color.colorPrimary))
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            .titleTextColor(getResources().getColor(R.color.white))
                            .requestCode(3)
                            .mutiSelect()
                            .mutiSelectMaxSize(9)
                            .showCamera()
                            .pathList((ArrayList<String>) pathList3)
                            .filePath("/ImageSelector/Pictures")
                            .build());
                }
                break;

            case R.id.ivLeftFileType4:
                pathList.clear();
                // The licence uses type 3 even though its views are numbered 4, matching case 3 in
                // the upload callback.
                type = 3;
                selectPic();
                break;
            case R.id.ivRightFileType4:
                if (StringUtil.isEmpty(BusinessLicenseFilePath)) {
                    showToast("暂无图片");
                } else {
                    RouteManager.getInstance().toPreviewActivity(this, BusinessLicenseFilePath, 0, true);
                }
                break;

            case R.id.ivRightFileType4Del:
                pathList.clear();
                BusinessLicenseFilePath = "";
                Glide.with(AddCommunityActivity.this).load(Utils.getPath(BusinessLicenseFilePath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRightFileType4);
                ivRightFileType4Del.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInteger(String str) {
        // Integer.parseInt rejects decimals, empty text, null and values beyond int range, so "12"
        // is true while "12.0" and "3000000000" are false.
        try {
            Integer.parseInt(str);

        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * True only when the text parses and contains a dot, so "2.5" is true, while "2" and "1e3" are
     * false here.
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            if (str.contains("."))
                return true;
            else return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //判断是否是数字
    public static boolean isNumber(String str) {
        // Whole numbers pass through isInteger and decimals through isDouble; a whole number too
        // large for int, such as "3000000000", fails both checks.
        return isInteger(str) || isDouble(str);
    }

    //开启地图获取定位
    private void getLocation() {
        // High-accuracy mode with address and heading, re-fixing every 5000 ms; the client runs
        // until the first LOCATION event stops it.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式
        option.setCoorType("bd09ll");// 设置返回值的坐标类型
        option.setScanSpan(5000);//定位间隔时间
        option.setIsNeedAddress(true);//是否需要返回地址信息
        option.setNeedDeviceDirect(true);//返回结果包含手机的方向
        mLocationClient.setLocOption(option);//将Option设置给LocationClient
        mLocationClient.registerLocationListener(myListener);//注册定位监听
        // Each tap builds and starts a new client and overwrites mLocationClient with it.
        mLocationClient.start();

    }

    @Override
    protected int getContentView() {
        // Supplies the layout that BaseActivity inflates; the view IDs looked up in initView and
        // initListener must exist in it.
        return R.layout.activity_add_community;
    }

    //选择图片
    private void selectPic() {
        // Single selection with no request code set; onActivityResult handles the single-picture
        // result under request code 1002.
        ImageSelector.open(this, new ImageConfig.Builder(
                new GlideLoader())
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

    //图片压缩
    public File operationImage(String path) {
        // Decodes the picked file, saves a compressed JPEG copy in a cache folder and returns that
        // copy, or null if the folder cannot be made.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        File file;
        String state = Environment.getExternalStorageState();
        // Internal cache is used only when external storage is not mounted and is removable; in
        // every other case the external cache is used.
        if (!state.equals(Environment.MEDIA_MOUNTED) && Environment.isExternalStorageRemovable()) {
            file = getCacheDir();
        } else {
            file = getExternalCacheDir();
        }
        String filePath = file.getAbsolutePath() + "/cache";
        File cacheDir = new File(filePath);
        // mkdirs failing makes the method return null, and the callers pass that null straight
        // into the request body.
        if (!cacheDir.exists()) {
            boolean success = cacheDir.mkdirs();
            if (!success) {
                return null;
            }
        }
        // The name is the current time in milliseconds followed by "temp.jpg", so picks made a
        // millisecond or more apart get separate files.
        File tempFile = new File(cacheDir, System.currentTimeMillis() + "temp.jpg");
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Utils.compressImage and saveBitmapFile write the smaller copy into tempFile, which is
        // what gets uploaded instead of the original.
        Utils.saveBitmapFile(Utils.compressImage(bitmap), tempFile);
        return tempFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves every stored path unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002://单张图片选择
                    if (data != null && data.getExtras() != null) {
                        // The selection replaces pathList and only its first path is uploaded,
                        // matching the one-image limit.
                        pathList = data.getStringArrayListExtra("select_result");
                        uploads(pathList.get(0));
                    }
                    break;
                case 3://附件图片选择
                    // A new attachment pick replaces the earlier uploads: server paths are
                    // cleared, a fresh adapter is bound, and the upload chain starts at index 0.
                    netPathList3.clear();
                    netPathName3.clear();
                    pathList3 = data.getStringArrayListExtra("select_result");
                    adapter3 = new GildeHttpAdapter(netPathList3, AddCommunityActivity.this);
                    adapter3.setDel(true);
                    adapter3.setBigType(ClickEvent.Type.LOOK_BIG_IMAGE_3);
                    adapter3.setType(ClickEvent.Type.DELETE_PHOTO_3);
                    gridView3.setAdapter(adapter3);
                    showLoading("正在上传...");
                    // Starts the chain with the first path; each successful upload goes on to the
                    // next index.
                    uploads(pathList3.get(0), 0, 3);
            }
        }
    }

    //图片上传
    public void uploads(String path) {
        // Builds a fresh Retrofit client on each call; the scalars converter is added first so
        // that the reply comes back as a raw String.
        showLoading("正在上传...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The compressed cache copy is uploaded, not the picked original.
        File mfile = operationImage(path);

        NetGet services = retrofit.create(NetGet.class);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
        // The server receives the file in the multipart field "uploaded_file" under the copy's
        // generated name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("uploaded_file", mfile.getName(), requestFile);
        Call<String> call = services.uploadImage("UploadFile", 0, body);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                cancelLoading();
                // Retrofit returns a null body for non-success HTTP codes, which is reported as an
                // upload failure.
                String string = response.body();
                if (string == null) {
                    showToast("图片上传失败");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(string);
                    int status = object.getInt("Status");
                    // A Status of 0 or more counts as success; the first element of Data supplies
                    // FilePath, stored according to type.
                    if (status >= 0) {
                        JSONArray null_array = object.getJSONArray("Data");
                        JSONObject imgObj = null_array.getJSONObject(0);
                        // type is read when the reply arrives, not when the request is sent.
                        switch (type) {
                            case 1:
                                logoFilePath = imgObj.getString("FilePath");
                                Glide.with(AddCommunityActivity.this).load(Utils.getPath(logoFilePath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRightFileType1);
                                ivRightFileType1Del.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                codeFilePath = imgObj.getString("FilePath");
                                Glide.with(AddCommunityActivity.this).load(Utils.getPath(codeFilePath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRightFileType2);
                                ivRightFileType2Del.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                BusinessLicenseFilePath = imgObj.getString("FilePath");
                                Glide.with(AddCommunityActivity.this).load(Utils.getPath(BusinessLicenseFilePath)).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivRightFileType4);
                                ivRightFileType4Del.setVisibility(View.VISIBLE);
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
                // Shows a generic failure toast followed by the exception message.
                cancelLoading();
                showToast("图片上传失败");
                showToast(t.getMessage());
            }
        });
    }

    //多张
    public void uploads(String path, int index, int type) {
        // Uploads the attachments one at a time: each success appends the server path and calls
        // itself for index + 1 until the last index. For [a, b, c], a's reply starts b, b's starts
        // c, and index 2 ends the chain.
        File file = new File(path);
        // A path with no local file behind it is treated as already on the server and appended as
        // is, without uploading.
        if (type == 3 && !file.exists()) {
            netPathList3.add(path);
            adapter3.notifyDataSetChanged();
            // Reaching the last index of pathList3 ends the chain; otherwise the next path is
            // processed with the same type.
            if (index == pathList3.size() - 1) {
                cancelLoading();
            } else {
                int i = index + 1;
                uploads(pathList3.get(i), i, type);
            }
        } else {
            // Same request as the single-image overload; only the reply handling differs.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HostManager.getInstance().GetHost())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            File mfile = operationImage(path);

            NetGet services = retrofit.create(NetGet.class);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("uploaded_file", mfile.getName(), requestFile);
            Call<String> call = services.uploadImage("UploadFile", 0, body);
            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is closed on every reply, so in a chain it closes after the first
                    // file even while later ones are still uploading.
                    cancelLoading();
                    if (type == 3) {
                        String string = response.body();
                        if (string == null) {
                            showToast("图片上传失败");
                            curIndex3 = 0;
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(string);
                            int status = object.getInt("Status");
                            if (status >= 0) {
                                // Set before the path is appended, so it records the index of the
                                // last reply that came back successful.
                                curIndex3 = index;
                                JSONArray null_array = object.getJSONArray("Data");
                                JSONObject imgObj = null_array.getJSONObject(0);
                                netPathList3.add(imgObj.getString("FilePath"));
                                adapter3.notifyDataSetChanged();
                                // Appending and notifying here makes each thumbnail appear as soon
                                // as its own upload finishes.
                                if (index == pathList3.size() - 1) {
                                    cancelLoading();
                                } else {
                                    int i = index + 1;
                                    uploads(pathList3.get(i), i, type);
                                }
                            } else {
                                // A failed status stops the chain, so later attachments are not
                                // uploaded while earlier server paths stay in the list.
                                showToast("图片上传失败");
                                curIndex3 = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure likewise stops the chain and resets curIndex3 for
                    // attachment uploads.
                    cancelLoading();
                    if (type == 3) {
                        curIndex3 = 0;
                    }
                    showToast("图片上传失败");
                    showToast(t.getMessage());
                }
            });
        }
    }

    //监听事件
    @Override
    public void onEventMainThread(ClickEvent event) {
        // The base handler runs first; this activity then reacts only to LOCATION and
        // DELETE_PHOTO_3 events.
        super.onEventMainThread(event);
        switch (event.type) {
            case LOCATION://地图定位
                cancelLoading();
                DataModel locationData = (DataModel) event.data;
                // Longitude comes first: a fix at longitude 116.4 and latitude 39.9 gives
                // "116.4,39.9".
                longitude = locationData.getLongitude() + "," + locationData.getLatitude();
                // A fix with no current address shows "定位失败" instead of the coordinates.
                if (locationData.getCurrAddress() == null || longitude == "") {
                    tvLatitude.setText("定位失败");

                } else {
                    tvLatitude.setText(longitude);
                }
                // Stopping after the first event keeps the 5000 ms interval from delivering
                // further fixes.
                mLocationClient.stop();
                break;
            case DELETE_PHOTO_3:
                // The event carries the position of the tapped thumbnail as an int.
                int p = (int) event.data;
                pathList3.remove(p);
                adapter3.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes clist directly, which holds because MyAdapter draws its rows from
        // clist in the same order.
        switch (parent.getId()) {
            case R.id.spinner_city:
                cityid = clist.get(position).getCityID();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Caches the row's text view in the view's tag so that reused rows skip findViewById.
     */
    class ViewHolder {
        TextView itemText;
    }

    /**
     * Draws one spinner row per clist entry showing the city name; getItem and getItemId are not
     * used by this screen, which reads clist by position instead.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return clist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row is inflated only when the spinner has none to reuse; otherwise its tagged
            // holder is reused and only its text is replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddCommunityActivity.this).inflate(R.layout.item_text, parent, false);
                holder = new ViewHolder();
                holder.itemText = (TextView) convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.itemText.setText(clist.get(position).getCityName());
            return convertView;

        }
    }
}
