/*
 * Collects a decoration application from the current user and submits it to the server. On start
 * it pre-fills the form from the user's latest saved application, or else from the user's name and
 * phone. It also fetches an application notice; if one is returned, it is shown in a dialog whose
 * cancel button closes the screen. Picked images are compressed and uploaded one at a time, with
 * each response appending the server path and file name to netPathList and netPathName, which the
 * submit call sends as JSON. Submission runs only after every required field passes validation; on
 * success it posts a ClickEvent and finishes.
 */
package com.dalmevik.splife.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.GildeAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.fragment.DiaFragment;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ApplyDescriptionModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.DecorationNewDateModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.MyGridView;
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
import java.util.Calendar;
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

public class DecorateApplyInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private EditText etApplyPerson;
    private EditText etDecAddress;
    private EditText etPhone;
    private EditText etWorkSpace;
    private EditText etDec;
    private TextView tvDecDate;
    private EditText etFinishCount;
    private EditText etConstruction;
    private EditText etCompanyPhone;
    private EditText etCompany;
    private ImageView ivCheck;
    private View viewLine;
    private ImageView ivReceipt;
    private ImageView ivInvoice;
    private WebView webView;
    /**
     * Community id passed to myApply in getContent; it is the logged-in user's community, or 1
     * when nobody is logged in.
     */
    private int id;
    /**
     * name and code are written into etFirmName and etCode when the enterprise option is chosen;
     * perName is written into etFirmName for the personal option.
     */
    private String name;
    private String code;
    private String perName;
    private EditText etFirmName;
    private EditText etCode;
    private TextView tvName;
    private LinearLayout layoutBottom;
    private LinearLayout layoutCode;
    private LinearLayout layoutName;
    private RadioGroup rgInvoice;
    private RadioButton rbEnterprise;
    private RadioButton rbPersonal;

    private MyGridView myGridView;
    private GildeAdapter adapter;

    /**
     * A 0/1 flag sent as the isReceipt argument of addDecoration. It is toggled by the check row,
     * the receipt row and the invoice row, and is overwritten from the saved application in
     * loadData.
     */
    private int isReceipt = 0;
    /**
     * 1 when the enterprise option is chosen and 0 for personal; it changes only in
     * onCheckedChanged.
     */
    private int isCompany = 0;
    private int isInvoice = 0;

    /**
     * Local file paths from the image picker. The add-image handler blocks opening the picker once
     * 9 paths are held, and onActivityResult replaces the whole list.
     */
    private List<String> pathList = new ArrayList<>();
    private int curIndex = 0;
    private StringBuilder images = new StringBuilder();
    private StringBuilder imagesName = new StringBuilder();
    /**
     * Parallel lists: index i holds the server path and the server file name of the i-th uploaded
     * image. DELETE_PHOTO removes from both at the same index so they stay aligned.
     */
    private List<String> netPathList = new ArrayList<>();
    private List<String> netPathName = new ArrayList<String>();

    @Override
    protected int getContentView() {
        return R.layout.activity_decorate_apply_info;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "装修申请");

        this.ivCheck = findViewById(R.id.ivCheck);
        etApplyPerson = findViewById(R.id.etApplyPerson);
        etDecAddress = findViewById(R.id.etDecAddress);
        etPhone = findViewById(R.id.etPhone);
        etWorkSpace = findViewById(R.id.etWorkSpace);
        etConstruction = findViewById(R.id.etConstruction);
        etFinishCount = findViewById(R.id.etFinishCount);
        etDec = findViewById(R.id.etDec);
        etCompanyPhone = findViewById(R.id.etCompanyPhone);
        etCompany = findViewById(R.id.etCompany);
        this.tvDecDate = findViewById(R.id.tvDecDate);
        ivCheck = findViewById(R.id.ivCheck);
        viewLine = findViewById(R.id.viewLine);
        tvName = findViewById(R.id.tvName);

        etFirmName = findViewById(R.id.etFirmName);
        etCode = findViewById(R.id.etCode);
        layoutBottom = findViewById(R.id.layoutBottom);
        layoutCode = findViewById(R.id.layoutCode);
        layoutName = findViewById(R.id.layoutName);
        rgInvoice = findViewById(R.id.rgInvoice);
        rbEnterprise = findViewById(R.id.rbEnterprise);
        rbPersonal = findViewById(R.id.rbPersonal);
        // The enterprise option starts checked, so the code and name rows begin in their
        // enterprise state.
        rbEnterprise.setChecked(true);

        ivReceipt = findViewById(R.id.ivReceipt);
        ivInvoice = findViewById(R.id.ivInvoice);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true consumes every long press on the notice view, so its default long-press
        // handling never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        Utils.initWebViewSettings(webView);

        // Falls back to community 1 so getContent still has an id to query.
        if(UserManager.getInstance().isLogin())
            id = UserManager.getInstance().getUserModel().getCommunityID();
        else
            id = 1;
        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();
        // The address is built from four user fields joined by hyphens; community "A", building 3,
        // unit 2 and door 101 give "A-3-2-101".
        etDecAddress.setText(userModel.getCommunityName() + "-" + userModel.getBuildingNo() + "-" + userModel.getBuildingUnit() + "-" + userModel.getDoorplateID());
    }

    @Override
    protected void initData() {
        myGridView = findViewById(R.id.myGridView);
        // Both requests start together. Only getContent shows the loading dialog, so prefilled
        // fields may arrive while it is still open.
        loadData();
        getContent();
    }

    @Override
    protected void initListener() {
        rgInvoice.setOnCheckedChangeListener(this);
        ivCheck.setOnClickListener(this);
        tvDecDate.setOnClickListener(this);
        this.findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.layoutCheck).setOnClickListener(this);
        findViewById(R.id.ivAddImage).setOnClickListener(this);

        findViewById(R.id.layoutInvoice).setOnClickListener(this);
        findViewById(R.id.layoutReceipt).setOnClickListener(this);
        ivReceipt.setOnClickListener(this);
        ivInvoice.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCheck:
            case R.id.layoutCheck:
                // The selected state of the icon is the single source for isReceipt here: selected
                // means 1, unselected means 0.
                ivCheck.setSelected(!ivCheck.isSelected());
                if (ivCheck.isSelected()) {
                    isReceipt = 1;
                } else {
                    isReceipt = 0;
                }
                break;
            case R.id.tvDecDate:
                getCalendar(tvDecDate);
                break;
            case R.id.tvSubmit:
                // The checks run in form order and the first failing one shows its toast and
                // breaks, so getData is reached only when all pass. etWorkSpace and etDec are not
                // checked and may be empty. The phone checks require only a length of at least 11,
                // so a 10-character entry is rejected.
                if(StringUtil.isEmpty(etApplyPerson.getText().toString())){
                    showToast("业主名称不能为空");
                    break;
                }else if(StringUtil.isEmpty(etDecAddress.getText().toString())){
                    showToast("装修地址不能为空");
                    break;
                }else if(StringUtil.isEmpty(etPhone.getText().toString())){
                    showToast("业主联系手机不能为空");
                    break;
                }else if(etPhone.getText().length() < 11){
                    showToast("业主联系手机格式错误");
                    break;
                }else if(StringUtil.isEmpty(tvDecDate.getText().toString())){
                    showToast("预计装修时间不能为空");
                    break;
                }else if(StringUtil.isEmpty(etConstruction.getText().toString())){
                    showToast("施工方不能为空");
                    break;
                }else if(StringUtil.isEmpty(etFinishCount.getText().toString())){
                    showToast("装修人数不能为空");
                    break;
                }else if(StringUtil.isEmpty(etCompany.getText().toString())){
                    showToast("施工单位不能为空");
                    break;
                }else if(StringUtil.isEmpty(etCompanyPhone.getText().toString())){
                    showToast("施工方联系手机不能为空");
                    break;
                }else if(etCompanyPhone.getText().length() < 11){
                    showToast("施工方联系手机格式错误");
                    break;
                }

                getData();
                break;
            case R.id.ivAddImage:
                // Returning early stops the picker from opening once 9 images are already chosen.
                if (pathList.size() >= 9) {
                    Toast.makeText(this, "最多选择九张图", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens a multi-select picker with camera, capped at 9 images and preloaded with
                // the current pathList; the result arrives in onActivityResult.
                ImageSelector.open(this, new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(9)
                        .showCamera()
                        .pathList((ArrayList<String>) pathList)
                        .filePath("/ImageSelector/Pictures")
                        .build());
                break;
            case R.id.layoutReceipt:
            case R.id.ivReceipt:
                ivReceipt.setSelected(!ivReceipt.isSelected());
                if (ivReceipt.isSelected()) {
                    isReceipt = 1;
                } else {
                    isReceipt = 0;
                }

                break;
            case R.id.layoutInvoice:
            case R.id.ivInvoice:
                // The invoice icon's selected state drives isReceipt, the same flag the check and
                // receipt rows set.
                ivInvoice.setSelected(!ivInvoice.isSelected());
                if (ivInvoice.isSelected()) {
                    isReceipt = 1;
                } else {
                    isReceipt = 0;
                }
                break;
            default:
                break;
        }
    }
    private void loadData() {
        NetService netService = new NetService();
        netService.GetDecorationNewDateModel(UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<DecorationNewDateModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<DecorationNewDateModel> decorationNewDateModelCommonList) {
                // Only the first record is used, and only when the status is positive and the list
                // is non-empty. Otherwise only the name and phone are filled, from the user model.
                if(decorationNewDateModelCommonList.getStatus() > 0 && decorationNewDateModelCommonList.getData()!=null && decorationNewDateModelCommonList.getData().size()>0){
                    etApplyPerson.setText(decorationNewDateModelCommonList.getData().get(0).getOwnerName());//业主名称
                    etPhone.setText(decorationNewDateModelCommonList.getData().get(0).getPhone());//手机号
                    etWorkSpace.setText(decorationNewDateModelCommonList.getData().get(0).getWorkUnit());//工作单位
                    etWorkSpace.setText(decorationNewDateModelCommonList.getData().get(0).getWorkUnit());//工作单位
                    etWorkSpace.setText(decorationNewDateModelCommonList.getData().get(0).getWorkUnit());//工作单位
                    tvDecDate.setText(decorationNewDateModelCommonList.getData().get(0).getExpectedTime());//预计装修时间
                    etConstruction.setText(decorationNewDateModelCommonList.getData().get(0).getConstructionName());//施工方
                    etFinishCount.setText(decorationNewDateModelCommonList.getData().get(0).getDecorationNum());//装修人数
                    etCompany.setText(decorationNewDateModelCommonList.getData().get(0).getConstructionWorkUnit());//施工单位
                    etCompanyPhone.setText(decorationNewDateModelCommonList.getData().get(0).getConstructionPhone());//施工方手机号
                    etDec.setText(decorationNewDateModelCommonList.getData().get(0).getDecorationDesc());//装修描述
                    // The saved receipt flag is restored onto both ivInvoice and isReceipt, so a
                    // resubmission keeps the earlier choice.
                    if(decorationNewDateModelCommonList.getData().get(0).getIsReceipt() == 1){
                        ivInvoice.setSelected(true);
                        isReceipt = 1;
                    }else {
                        ivInvoice.setSelected(false);
                        isReceipt = 0;
                    }


                }else {
                    etApplyPerson.setText(UserManager.getInstance().getUserModel().getUserName());
                    etPhone.setText(UserManager.getInstance().getUserModel().getPhone());

                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the form keeps whatever it already showed.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getCalendar(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date and writes the chosen date into the given TextView.
        DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Parts are not zero-padded: month
                // index 2 and day 5 yield "...-3-5".
                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                tv.setText(date);
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == rgInvoice) {
            // Enterprise shows the code row and divider, labels the name "enterprise name" and
            // sets isCompany to 1. Personal hides both, relabels the name and sets isCompany to 0.
            // etCode keeps its text in personal mode and is still sent by getData.
            if (rbEnterprise.isChecked()) {
                layoutCode.setVisibility(View.VISIBLE);
                layoutName.setVisibility(View.VISIBLE);
                tvName.setText("企业名称");
                viewLine.setVisibility(View.VISIBLE);
                etFirmName.setText(name);
                etCode.setText(code);
                isCompany = 1;
            } else if (rbPersonal.isChecked()) {
                layoutCode.setVisibility(View.GONE);
                layoutName.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                tvName.setText("用户名称");
                etFirmName.setText(perName);
                isCompany = 0;
            }
        }
    }

    private void getData() {
        // The loading dialog opened here is closed in both onNext and onError.
        showLoading(getString(R.string.load_more));
        Gson gson = new Gson();
        NetService netService = new NetService();
        // Text fields are trimmed and the worker count is parsed to an int. The two image lists
        // are serialized by Gson into JSON arrays, for example ["p1","p2"], so their order matches
        // the upload order.
        netService.addDecoration(UserManager.getInstance().getUserModel().getCommunityID(),UserManager.getInstance().getUserModel().getUserID(),etApplyPerson.getText().toString().trim(),etDecAddress.getText().toString().trim(),etPhone.getText().toString().trim(),etWorkSpace.getText().toString().trim(),tvDecDate.getText().toString().trim(),etConstruction.getText().toString().trim(),
                Integer.parseInt( etFinishCount.getText().toString().trim()),etCompanyPhone.getText().toString().trim(),etCompany.getText().toString().trim(),etDec.getText().toString().trim(),isReceipt,isCompany,etFirmName.getText().toString().trim(),etCode.getText().toString().trim(),gson.toJson(netPathList),gson.toJson(netPathName), new Observer<CommonModel<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<String> stringCommonModel) {
                cancelLoading();
                // A positive status means success: the activity posts a ClickEvent of type
                // TO_DECOTATE_APPLY_LIST on EventBus and finishes. Otherwise it stays open and
                // shows the server's message.
                if(stringCommonModel.getStatus() > 0){
                    DecorateApplyInfoActivity.this.showToast("装修申请成功");
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_DECOTATE_APPLY_LIST,null,null));
                    finish();
                }else {
                    DecorateApplyInfoActivity.this.showToast(stringCommonModel.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onEventMainThread(ClickEvent model) {
        super.onEventMainThread(model);
        switch (model.type) {
            case LOOK_BIG_IMAGE:
                // The preview gets the server paths in netPathList, opened at the index carried in
                // model.data.
                RouteManager.getInstance().toPreviewActivity(this, netPathList, (int) model.data, false);
                break;
            case DELETE_PHOTO:
                // The index is removed from both lists only when it is in range, which keeps the
                // path and name lists the same length.
                int pos = (int) model.data;
                if (pos < netPathList.size()) {
                    netPathList.remove(pos);
                    netPathName.remove(pos);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1002 and RESULT_OK that carry data are handled.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                // A new selection replaces everything: earlier server paths are cleared, the grid
                // is rebuilt over the new local paths with deletion enabled, and the upload chain
                // restarts at index 0.
                netPathList.clear();
                netPathName.clear();
                pathList = data.getStringArrayListExtra("select_result");
                adapter = new GildeAdapter(pathList, this);
                adapter.setDel(true);
                myGridView.setAdapter(adapter);
                showLoading("正在上传...");
                uploads(pathList.get(0), 0);
            }
        }
    }

    /**
     * Decodes the image and writes a compressed copy into a "cache" folder, named from the current
     * millis plus "temp.jpg". It uses the external cache when storage is mounted or not removable,
     * and the internal cache otherwise. It returns null if the folder cannot be created.
     */
    public File operationImage(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        File file = null;
        String fileDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            fileDir = getExternalCacheDir().getAbsolutePath() + "/cache";
            File fileExternal = new File(fileDir);
            if (!fileExternal.exists()) {
                if (!fileExternal.mkdirs()) {
                    return null;
                }
            }
            file = new File(fileExternal, System.currentTimeMillis() + "temp.jpg");
        } else {
            fileDir = getCacheDir().getAbsolutePath() + "/cache";
            File fileInternal = new File(fileDir);
            if (!fileInternal.exists()) {
                if (!fileInternal.mkdirs()) {
                    return null;
                }
            }
            file = new File(fileInternal, System.currentTimeMillis() + "temp.jpg");
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The compressed bitmap is written over the empty file, so the upload sends the smaller
        // copy rather than the original.
        Utils.saveBitmapFile(Utils.compressImage(bitmap), file);
        return file;
    }

    public void uploads(final String path, final int i) {
        // A new Retrofit instance is built for each upload. The scalars converter is listed first,
        // so the Call<String> response body arrives as the raw JSON text.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();
        File file = operationImage(path);
        NetGet server = retrofit.create(NetGet.class);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The image is sent as the multipart part "uploaded_file", carrying the temp file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploaded_file", file.getName(), body);
        Call<String> call = server.uploadImage("UploadFile", 0, part);
        call.enqueue(new retrofit2.Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The loading dialog stays open until the last upload responds or the chain stops.
                if (response.body() == null) {
                    cancelLoading();
                    curIndex = 0;
                    showToast("图片上传失败");
                    return;
                }
                JSONObject json;
                try {
                    // A Status of 0 or more counts as success. The first entry of Data supplies
                    // FilePath and FileName, which are appended at the same position in the two
                    // lists.
                    json = new JSONObject(response.body());
                    if (json.getInt("Status") >= 0) {
                        curIndex = i;
                        JSONArray jsonArray = json.getJSONArray("Data");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        netPathList.add(jsonObject.getString("FilePath"));
                        netPathName.add(jsonObject.getString("FileName"));

                        // uploads the selected images one after another
                        if (i == pathList.size() - 1) {
                            cancelLoading();
                        } else {
                            uploads(pathList.get(i + 1), i + 1);
                        }
                    } else {
                        // A negative status ends the chain; paths already appended from earlier
                        // images stay in the lists.
                        cancelLoading();
                        images = new StringBuilder();
                        imagesName = new StringBuilder();
                        showToast("图片上传失败");
                        curIndex = 0;
                    }
                } catch (JSONException e) {
                    // Unparsable JSON also ends the chain, without a toast.
                    cancelLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure ends the chain and shows a generic failure toast followed by
                // the exception message.
                cancelLoading();
                curIndex = 0;
                showToast("图片上传失败");
                showToast(t.getMessage());
            }
        });
    }

    private void getContent() {
        showLoading(getString(R.string.load_more));
        final NetService netService = new NetService();
        // Requests the notice for this community with type argument 2.
        netService.myApply(id, 2, new Observer<CommonModel<ApplyDescriptionModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonModel<ApplyDescriptionModel> applyDescriptionModelCommonModel) {
                cancelLoading();

                if (applyDescriptionModelCommonModel != null && applyDescriptionModelCommonModel.getStatus() > 0) {
                    ApplyDescriptionModel applyDescriptionModel;
                    applyDescriptionModel = applyDescriptionModelCommonModel.getData();
                    // The notice dialog is shown only when DescriptionTextPath is longer than 3
                    // characters; otherwise the form opens without it.
                    if(applyDescriptionModel.getDescriptionTextPath().length()>3) {
                        final DiaFragment fragment = new DiaFragment();
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        fragment.setTitle("装修申请须知");
                        fragment.setContent(Utils.getHtml(applyDescriptionModel.getDescriptionTextPath()));
                        fragment.setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    // Cancel closes both the dialog and this activity, so the user
                                    // cannot fill the form without agreeing. Agree closes only the
                                    // dialog.
                                    case R.id.tv_cancel:
                                        fragment.dismiss();
                                        finish();
                                        break;
                                    case R.id.tv_agree:
                                        fragment.dismiss();
                                        break;
                                }
                            }
                        });
                        fragment.show(ft, "dialog");
                        // RESULT_OK is set only on the path where the notice is shown.
                        setResult(RESULT_OK);
                        System.out.println(Utils.getHtml(applyDescriptionModel.getDescriptionTextPath()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard is hidden if the touch falls outside the focused
        // EditText, and normal dispatch then continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in window coordinates. The
     * comparisons are strict, so touching the exact edge counts as outside: a field at left 20
     * with width 300 has right 320, and x = 320 returns true. It returns false when the focus is
     * null or is not an EditText.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
