/*
 * Form for filing a repair request, either indoor or public. On start and on every type switch it
 * asks the server for the contact, phone and address to prefill for that type. Picking images
 * replaces the selection and starts a chain that compresses and uploads one image at a time in
 * order, collecting the server paths and names in netPathList and netPathName, which submit sends
 * as JSON arrays. Submit first checks four fields and, after a positive status, routes to the
 * repair list and closes. A DELETE_PHOTO event removes the uploaded entry at the same index from
 * both lists.
 */
package com.dalmevik.splife.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.GildeAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.GetNewDateRepairModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.MyGridView;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.GlideLoader;
import com.google.gson.Gson;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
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
 * 报修申请：户内或公共报修，联系人、地址、描述、上门时间和照片
 */
public class RepairsApplyServiceActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup rgType;
    private EditText etContactPerson;
    private EditText etPhone;
    private EditText etAddress;
    private EditText etDesc;
    private TextView tvTime;
    private CheckBox cbReceipt;
    private CheckBox cbOrder;
    private MyGridView myGridView;
    /**
     * Null until the first image selection comes back; onActivityResult creates a new one for each
     * selection.
     */
    private GildeAdapter adapter;

    //0 户内报修，1 公共报修
    private int isPublic = 0;
    /**
     * Local paths from the image picker; it is also passed back to the picker as the preselection,
     * and each new result replaces it rather than adding to it.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Server file paths in upload order; entry i matches pathList entry i only while every upload
     * succeeds, since a failure ends the chain.
     */
    private List<String> netPathList = new ArrayList<>();
    /**
     * File names kept parallel to netPathList; the two are always added to and removed from
     * together.
     */
    private List<String> netPathName = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_repairs_apply_service;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "报修申请");
        rgType = findViewById(R.id.rgType);
        etContactPerson = findViewById(R.id.etContactPerson);
        etPhone = findViewById(R.id.etPhone);
        etAddress = findViewById(R.id.etAddress);
        etDesc = findViewById(R.id.etDesc);
        tvTime = findViewById(R.id.tvTime);
        cbReceipt = findViewById(R.id.cbReceipt);
        cbOrder = findViewById(R.id.cbOrder);
        myGridView = findViewById(R.id.myGridView);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbPublic counts as indoor (0); the reload then
                // overwrites the contact, phone and address fields whenever the server returns a
                // record.
                isPublic = checkedId == R.id.rbPublic ? 1 : 0;
                loadData();
            }
        });
        tvTime.setOnClickListener(this);
        findViewById(R.id.ivAddImage).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTime:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based, hence the +1; month and day are not
                        // zero-padded here, unlike the filter screen.
                        tvTime.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ivAddImage:
                // Opens the picker for up to 9 images with the camera offered and the current
                // pathList preselected; the result comes back in onActivityResult.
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
            case R.id.tvSubmit:
                // Checks run in order and stop at the first failing field, so only one toast
                // shows; the phone check looks only at length, so any text of 11 or more
                // characters passes.
                if (StringUtil.isEmpty(etContactPerson.getText().toString().trim())) {
                    showToast("请输入联系人");
                } else if (etPhone.getText().toString().trim().length() < 11) {
                    showToast("请输入正确的联系电话");
                } else if (StringUtil.isEmpty(etAddress.getText().toString().trim())) {
                    showToast("请输入维修地址");
                } else if (StringUtil.isEmpty(etDesc.getText().toString().trim())) {
                    showToast("请描述报修内容");
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上次报修的联系人、电话和地址（没有报修过时为用户本人和所住房屋）
     */
    private void loadData() {
        // Asks with the current user's id and the selected type, so switching type can bring
        // different prefill values.
        new NetService().GetNewDateModel(UserManager.getInstance().getUserModel().getUserID(), isPublic,
                new Observer<CommonList<GetNewDateRepairModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<GetNewDateRepairModel> model) {
                        // Only the first record is used; on a failed status or an empty list the
                        // fields keep what they already hold.
                        if (model.getStatus() > 0 && model.getData() != null && model.getData().size() > 0) {
                            etContactPerson.setText(model.getData().get(0).getContactPerson());
                            etPhone.setText(model.getData().get(0).getContactNumber());
                            etAddress.setText(model.getData().get(0).getMaintenanceAddress());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; no toast, and the form stays as it was.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void submit() {
        // The empty strings and zeros are sent as fixed values; tvTime is sent as shown, including
        // its initial text if no date was picked, and the photos go as JSON arrays such as
        // ["p1","p2"] built from netPathList and netPathName.
        showLoading(getString(R.string.load_more));
        Gson gson = new Gson();
        new NetService().addUserRepair(UserManager.getInstance().getUserModel().getCommunityID(), isPublic,
                UserManager.getInstance().getUserModel().getUserID(), etContactPerson.getText().toString().trim(),
                etPhone.getText().toString().trim(), etAddress.getText().toString().trim(),
                etDesc.getText().toString().trim(), "", "", cbReceipt.isChecked() ? 1 : 0, 0, "",
                tvTime.getText().toString(), "", gson.toJson(netPathList), gson.toJson(netPathName),
                cbOrder.isChecked() ? 1 : 0, new Observer<CommonModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel<String> model) {
                        cancelLoading();
                        // The server's message is shown whether or not the request succeeded.
                        showToast(model.getSuccessStr());
                        // Only a positive status leaves the form; otherwise the user stays on it
                        // and can submit again.
                        if (model.getStatus() > 0) {
                            RouteManager.getInstance().toRepairApplicationActivity(RepairsApplyServiceActivity.this);
                            finish();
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
    public void onEventMainThread(ClickEvent model) {
        super.onEventMainThread(model);
        switch (model.type) {
            case LOOK_BIG_IMAGE:
                // The preview opens on the server paths, at the index carried by the event.
                RouteManager.getInstance().toPreviewActivity(this, netPathList, (int) model.data, false);
                break;
            case DELETE_PHOTO:
                int pos = (int) model.data;
                // The index can exceed the uploaded count when the chain stopped early; in that
                // case nothing is removed and only the grid is refreshed.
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
        // Reacts only to a completed picker result that carries data; cancelling leaves the
        // current selection and uploads untouched.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A new selection replaces the old one, so both upload lists are emptied and every
            // image is uploaded again, even ones already sent.
            netPathList.clear();
            netPathName.clear();
            pathList = data.getStringArrayListExtra("select_result");
            // A fresh adapter with deletion enabled is bound to the new path list each time.
            adapter = new GildeAdapter(pathList, this);
            adapter.setDel(true);
            myGridView.setAdapter(adapter);
            if (pathList.size() > 0) {
                showLoading("正在上传...");
                // Starts the chain at the first image; the loading dialog stays up until the chain
                // ends.
                uploads(0);
            }
        }
    }

    /**
     * 依次上传所选图片（压缩后），netPathList 与 pathList 顺序一致
     */
    private void uploads(final int i) {
        // Built on every call; the scalars converter comes first so the response body arrives as a
        // raw String, which is parsed by hand below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Each image gets its own cache file named from the current time.
        File file = new File(getCacheDir(), System.currentTimeMillis() + "temp.jpg");
        // Decodes the picked file, compresses it and writes the result to the cache file, which is
        // what gets uploaded.
        Utils.saveBitmapFile(Utils.compressImage(BitmapFactory.decodeFile(pathList.get(i))), file);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server reads the file from the form field "uploaded_file".
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestBody);
        retrofit.create(NetGet.class).uploadImage("UploadFile", 0, body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for a non-successful HTTP response; this ends the
                // chain with an error toast.
                if (response.body() == null) {
                    cancelLoading();
                    showToast("图片上传失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body());
                    // Here any status of 0 or above counts as success, unlike the positive-only
                    // checks used elsewhere in this screen.
                    if (json.getInt("Status") >= 0) {
                        // Only the first entry of Data is read, one file per request.
                        JSONObject jsonObject = json.getJSONArray("Data").getJSONObject(0);
                        netPathList.add(jsonObject.getString("FilePath"));
                        netPathName.add(jsonObject.getString("FileName"));
                        // The next upload starts only after this one succeeds, which keeps the
                        // order: with three images it goes 0, 1, 2, and at i = 2 the condition
                        // fails and the code falls through to cancelLoading.
                        if (i < pathList.size() - 1) {
                            uploads(i + 1);
                            // Returning keeps the loading dialog up for the next upload.
                            return;
                        }
                    } else {
                        showToast("图片上传失败");
                    }
                } catch (JSONException e) {
                    // A parse error ends the chain without a toast; the dialog is still dismissed
                    // below.
                    e.printStackTrace();
                }
                // Reached after the last success, a failed status or a parse error, which all end
                // the chain.
                cancelLoading();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure ends the chain; images uploaded before it stay in the lists.
                cancelLoading();
                showToast("图片上传失败");
            }
        });
    }
}
