/*
 * Collects a one-to-five-star rating for a repair, a text comment and an optional voice recording,
 * and submits them. The rating starts at 4 and changes when a star is tapped, which also repaints
 * all five star images. The voice button starts RecordAudioActivity with request code 1. Its
 * returned file path is uploaded at once through Retrofit, and the server path is kept in
 * audioUpload. Submitting calls AddAssess with the repair id, rating, comment, user ID and
 * audioUpload, then posts two refresh events and closes on success.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 维修评价
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private int id;
    private TextView tvSubmit;
    private EditText etComment;
    private TextView tvDesc;
    private ImageView ivRate1;
    private ImageView ivRate2;
    private ImageView ivRate3;
    private ImageView ivRate4;
    private ImageView ivRate5;
    /**
     * Rating sent as the score; onClick keeps it in step with the star images and the label.
     */
    private int ratInt;
    //录音文件
    private String audioPath = "";
    /**
     * Server-side path returned by a successful upload. It stays empty when nothing was uploaded,
     * and getComment sends that empty value.
     */
    private String audioUpload = "";

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "评价");
        etComment = findViewById(R.id.etComment);
        tvSubmit = findViewById(R.id.tvSubmit);
        // The fallback is the field's own value, still 0 at this point, so a missing extra yields
        // id 0.
        id = getIntent().getIntExtra("id", id);
        tvDesc = findViewById(R.id.tv_desc);
        ivRate1 = findViewById(R.id.iv_rate_1);
        ivRate2 = findViewById(R.id.iv_rate_2);
        ivRate3 = findViewById(R.id.iv_rate_3);
        ivRate4 = findViewById(R.id.iv_rate_4);
        ivRate5 = findViewById(R.id.iv_rate_5);
        // Starting at 4 means a user who taps no star submits four stars; the star images and
        // label are left as the layout defines them.
        ratInt = 4;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(this);
        findViewById(R.id.tvVoice).setOnClickListener(this);
        ivRate1.setOnClickListener(this);
        ivRate2.setOnClickListener(this);
        ivRate3.setOnClickListener(this);
        ivRate4.setOnClickListener(this);
        ivRate5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit://评价
                getComment();
                break;
            case R.id.iv_rate_1://评价
                // Each star case sets the label and rating, then paints stars 1 to n yellow and
                // the rest white. For example, tapping star 2 gives ratInt 2 with two yellow stars
                // and three white ones.
                tvDesc.setText("很差");
                ratInt = 1;
                ivRate1.setImageResource(R.drawable.star_yellow);
                ivRate2.setImageResource(R.drawable.star_white);
                ivRate3.setImageResource(R.drawable.star_white);
                ivRate4.setImageResource(R.drawable.star_white);
                ivRate5.setImageResource(R.drawable.star_white);
                break;
            case R.id.iv_rate_2://评价
                tvDesc.setText("较差");
                ratInt = 2;
                ivRate1.setImageResource(R.drawable.star_yellow);
                ivRate2.setImageResource(R.drawable.star_yellow);
                ivRate3.setImageResource(R.drawable.star_white);
                ivRate4.setImageResource(R.drawable.star_white);
                ivRate5.setImageResource(R.drawable.star_white);
                break;
            case R.id.iv_rate_3://评价
                tvDesc.setText("一般");
                ratInt = 3;
                ivRate1.setImageResource(R.drawable.star_yellow);
                ivRate2.setImageResource(R.drawable.star_yellow);
                ivRate3.setImageResource(R.drawable.star_yellow);
                ivRate4.setImageResource(R.drawable.star_white);
                ivRate5.setImageResource(R.drawable.star_white);
                break;
            case R.id.iv_rate_4://评价
                tvDesc.setText("较好");
                ratInt = 4;
                ivRate1.setImageResource(R.drawable.star_yellow);
                ivRate2.setImageResource(R.drawable.star_yellow);
                ivRate3.setImageResource(R.drawable.star_yellow);
                ivRate4.setImageResource(R.drawable.star_yellow);
                ivRate5.setImageResource(R.drawable.star_white);
                break;
            case R.id.iv_rate_5://评价
                tvDesc.setText("很好");
                ratInt = 5;
                ivRate1.setImageResource(R.drawable.star_yellow);
                ivRate2.setImageResource(R.drawable.star_yellow);
                ivRate3.setImageResource(R.drawable.star_yellow);
                ivRate4.setImageResource(R.drawable.star_yellow);
                ivRate5.setImageResource(R.drawable.star_yellow);
                break;
            case R.id.tvVoice://添加语音
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, RecordAudioActivity.class), 1);
                break;
            default:
                break;
        }
    }


    /**
     * 停留页面，返回值回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, so audioPath and audioUpload keep their previous
        // values.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            audioPath = data.getStringExtra("audioPath");
            //开始上传
            showLoading("正在上传...");
            uploadFile(audioPath, 1);
        }
    }

    private void uploadFile(String path, int type) {
        // A new Retrofit is built for each upload, using the host from HostManager. The scalars
        // converter is registered first so the String response comes back as raw text for the JSON
        // parsing below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        File file = new File(path);
        NetGet netGet = retrofit.create(NetGet.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named uploaded_file and carries the recording's own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestBody);
        retrofit2.Call<String> listCall = netGet.uploadImage("UploadFile", type, body);
        listCall.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                cancelLoading();
                // Retrofit gives a null body for unsuccessful HTTP responses, so those count as a
                // failed upload.
                if (response.body() == null) {
                    showToast("文件上传失败");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int Status = jsonObject.getInt("Status");
                    // Status 0 or above counts as success here, while getComment needs a positive
                    // status. Only the first Data entry's FilePath is kept.
                    if (Status >= 0) {//上传成功
                        JSONArray jsonDate = jsonObject.getJSONArray("Data");
                        JSONObject resObject = jsonDate.getJSONObject(0);
                        audioUpload = resObject.getString("FilePath");
                        cancelLoading();
                    } else {
                        showToast("文件上传失败，请重新录制");
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged: audioUpload stays unchanged and no
                    // toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                cancelLoading();
                showToast("文件上传失败");
            }
        });
    }

    private void getComment() {
        // The submit button is disabled on subscription and re-enabled in onError or onComplete,
        // so a second tap cannot send a duplicate while the request runs.
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        service.AddAssess(id, 1, ratInt, etComment.getText().toString(),
                UserManager.getInstance().getUserModel().getUserID(), audioUpload, new Observer<CommonModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tvSubmit.setEnabled(false);
                    }

                    @Override
                    public void onNext(CommonModel<String> model) {
                        cancelLoading();
                        // On success it shows the server message and posts REFRESH_REPAIR_LIST,
                        // then TO_COMMENT_LIST, before finishing. Otherwise it shows the message
                        // and stays open.
                        if (model.getStatus() > 0) {
                            showToast(model.getSuccessStr());
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_REPAIR_LIST, null, null));
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_COMMENT_LIST, null, null));
                            finish();
                        } else {
                            showToast(model.getSuccessStr());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        showToast("网络异常");
                        tvSubmit.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        tvSubmit.setEnabled(true);
                    }
                });

    }
}
