/*
 * Lets the signed-in user write a message with a name, text and pictures, uploads the chosen
 * pictures to the host one after another, and then posts the message with the returned server
 * paths. Picking goes through ImageSelector, and its result arrives in onActivityResult, which
 * resets the server lists and starts the upload chain at index 0. Each successful upload response
 * starts the next index, so pathList, netPathList and netPathName share positions. Submitting
 * posts through NetService.AddMessage and, on a positive status, opens the board web page for this
 * user and typeID; grid delete and preview events arrive through onEventMainThread.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.GildeAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.web_messagemodel;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SubmitMessage_webActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_message, et_phone,  et_name;
    private MyGridView myGridView;
    private TextView sub_go;
    private ImageView tvFinish, close;
    private GildeAdapter adapter;
    /**
     * Local paths of the picked images; replaced whole by each picker result and passed back into
     * the picker so earlier picks show as selected.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Server paths appended in upload order, so entry i matches pathList entry i as long as every
     * earlier upload succeeded.
     */
    private List<String> netPathList = new ArrayList<>();
    /**
     * Server file names appended together with netPathList, so the two lists always grow and
     * shrink at the same index.
     */
    private List<String> netPathName = new ArrayList<>();
    /**
     * Set to the index of the latest successful upload and reset to 0 on any upload failure.
     */
    private int curIndex = 0;
    /**
     * Taken from the "type" intent extra; it is sent with the message and appended as sType to the
     * board page URL.
     */
    private int typeID;
    private StringBuilder imagesName = new StringBuilder();
    private StringBuilder images = new StringBuilder();
    /**
     * Path and query of the board page; the user ID is appended right after UserID=, followed by
     * the phone and sType parameters.
     */
    private String break_url = "/CommunityHtmlPages/CommunityPolicing/PoliceMessageBoardIndex.aspx?sid=1&UserID=";


    @Override
    protected int getContentView() {
        return R.layout.activity_submit_message_web;
    }

    @Override
    protected void initView() {
        et_message = findViewById(R.id.et_message);  //内容
        et_phone = findViewById(R.id.et_phone);   //电话
        myGridView = findViewById(R.id.myGridView);
        sub_go = findViewById(R.id.sub_go);  //提交
        et_name = findViewById(R.id.et_name);
        tvFinish = findViewById(R.id.tvFinish);
        close = findViewById(R.id.close);
    }

    @Override
    protected void initListener() {

        findViewById(R.id.ivAddImage).setOnClickListener(this);
        sub_go.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UserModel userModel = UserManager.getInstance().getUserModel();
        // This text only fills the field; the message sends the phone from UserModel, not from
        // this field.
        et_phone.setText("手机号码:" + userModel.getPhone());

        // Falls back to 0 when the caller passes no "type" extra.
        typeID = getIntent().getIntExtra("type", 0);
    }

    private void selectPic() {
        // The picker cannot be opened once pathList holds nine entries, and each pick is capped at
        // three below.
        if (pathList.size() >= 9) {
            Toast.makeText(this, "最多选择三张张图", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.white))
                .titleSubmitTextColor(getResources().getColor(R.color.black))
                .titleTextColor(getResources().getColor(R.color.black))
                .mutiSelect()
                .mutiSelectMaxSize(3)
                .showCamera()
                .pathList((ArrayList<String>) pathList)
                .filePath("/ImageSelector/Pictures")
                .build();
        // onActivityResult picks up the result under request code 1002, with the paths in
        // "select_result".
        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // A new result replaces the whole selection, so both server lists are emptied and
            // every picture is uploaded again from index 0.
            netPathList.clear();
            netPathName.clear();
            pathList = data.getStringArrayListExtra("select_result");
            adapter = new GildeAdapter(pathList, this);
            adapter.setDel(true);
            myGridView.setAdapter(adapter);

            // 执行上传
            showLoading("正在上传...");
            // The loading dialog opened here is closed by the upload chain, either after its last
            // picture or on a failure.
            uploads(pathList.get(0), 0);
        }
    }


    /**
     * 图片上传*/
    public void uploads(String path, int index){
        // 获取请求
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())//增加返回值为String的支持
                .addConverterFactory(GsonConverterFactory.create())//增加返回值为Gson的支持(以实体类返回)
                .build();

//缩放图片
        File file = operationImage(path);
        // A new Retrofit is built for each picture; the scalars converter lets the callback read
        // the body as a plain String.
        NetGet netGet= retrofit.create(NetGet.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The picture goes in the "uploaded_file" form field under the generated cache file name.
        MultipartBody.Part body=MultipartBody.Part.createFormData("uploaded_file",file.getName(),requestBody);
        // The call is asynchronous, and the next upload is only started from a successful
        // response, so at most one request is in flight.
        netGet.uploadImage("UploadFile", 0, body).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Retrofit leaves the body null for non-2xx responses, which ends the chain as
                    // a failure.
                    if (response.body() == null) {
                        cancelLoading();
                        curIndex = 0;
                        showToast("图片上传失败");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A Status of zero or more counts as success, and only the first entry of Data
                    // is read.
                    if (jsonObject.getInt("Status") >= 0) {
                        curIndex = index;
                        JSONObject obj = jsonObject.getJSONArray("Data").getJSONObject(0);
                        netPathList.add(Utils.getPath(obj.getString("FilePath")));
                        netPathName.add(obj.getString("FileName"));
                        // With three pictures the chain runs index 0, then 1, then 2; at 2 the
                        // check 2 >= 3 - 1 holds, so loading ends.
                        if (index >= pathList.size() - 1) {
                            cancelLoading();
                        } else {
                            uploads(pathList.get(index + 1), index + 1);
                        }
                    } else {
                        // The chain stops here, so later pictures are never uploaded while earlier
                        // server paths stay in the lists.
                        cancelLoading();
                        images = new StringBuilder();
                        imagesName = new StringBuilder();
                        showToast("图片上传失败");
                        curIndex = 0;
                    }
                }catch (JSONException e){
                    // A body that is not the expected JSON is only logged, and no further upload
                    // starts.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport error shows a generic toast followed by the error's own message.
                cancelLoading();
                curIndex = 0;
                showToast("图片上传失败");
                showToast(t.getMessage());
            }
        });

    }


    /**
     * Decodes the picture, compresses it and writes it as a JPEG under the cache directory. It
     * returns null only when that directory is missing and cannot be created.
     */
    public File operationImage(String uri) {
        String path;
        Bitmap bitmap2 = BitmapFactory.decodeFile(uri);
        // The external cache is used when storage is mounted or not removable; otherwise the app's
        // internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            //外部存储
            path = getExternalCacheDir().getAbsolutePath();
        } else {
            //内部存储
            path = getCacheDir().getAbsolutePath();
        }
        File dir = new File(path + "/cache");
        //判断文件路径是否存在，若不存在，创建目录
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond timestamp gives each upload its own temp file name.
        File outputFile = new File(dir, System.currentTimeMillis() + "temp.jpg");
        if (!outputFile.exists()) {
            try {
                // A failure to create the file is only logged, and the bitmap is still written to
                // the same path.
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Bitmap bitmap = Utils.compressImage(bitmap2);
        Utils.saveBitmapFile(bitmap, outputFile);
        return outputFile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivAddImage:{
                selectPic();
                break;
            }
            case R.id.close:
                // Returns to MainActivity and closes this screen.
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
            case R.id.sub_go: {
                // ArrayList.toString gives "[a, b]", and each bracket becomes a space, so two
                // paths x and y yield " x, y " and an empty list yields two spaces.
                String imaePaths = netPathList.toString().replaceAll("\\[", " ").replaceAll("\\]", " ");
                Log.i("AppLog","图片"+imaePaths+et_message.getText().toString()+"--"+et_name.getText().toString());
                // The message is checked before the name, so only the first missing field is
                // reported.
                if(et_message.getText().toString().isEmpty()==true){
                    Toast.makeText(this,"请输入留言",Toast.LENGTH_SHORT).show();
                }else {
                    if(et_name.getText().toString().isEmpty()==true){
                        Toast.makeText(this,"请输入姓名",Toast.LENGTH_SHORT).show();
                    }else {
                        new NetService().AddMessage(UserManager.getInstance().getUserModel().getUserID(),typeID,et_message.getText().toString(),et_name.getText().toString(), UserManager.getInstance().getUserModel().getPhone(),imaePaths.toString(), new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {
                                cancelLoading();
                                Log.d("AppLog","提交JSON"+s);
//                                字符串获取到对象
                                web_messagemodel jsonchange = new Gson().fromJson(s, web_messagemodel.class);
                                // Unlike the upload check, only a status greater than 0 counts as
                                // success here.
                                if(jsonchange.getStatus()>0){
                                    showToast("提交成功");
                                    // finish only marks this activity to close, so the route call
                                    // after it still runs and opens the board page.
                                    finish();


                                    // 添加成功跳转
                                    RouteManager.getInstance().towebActivity(SubmitMessage_webActivity.this,"https://portal.example/"+ break_url +UserManager.getInstance().getUserModel().getUserID()+"&phone="+UserManager.getInstance().getUserModel().getPhone()+"&sType="+typeID);

                                }else {
                                    showToast("提交失败");
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelLoading();
                                showToast("网络异常");
                                MethodUtils.Log("提交异常"+e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });}
                }

                break;
            }
            case R.id.tvFinish:
                // Opens the same board page as a successful submit, without posting anything.
                RouteManager.getInstance().towebActivity(SubmitMessage_webActivity.this,"https://portal.example/"+ break_url +UserManager.getInstance().getUserModel().getUserID()+"&phone="+UserManager.getInstance().getUserModel().getPhone()+"&sType="+typeID);
                finish();
                break;
        }
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case DELETE_PHOTO: {
                // event.data holds the grid position; the grid has already taken it out of pathList,
                // and both server lists, when it was uploaded, are trimmed at it to stay aligned.
                int index = (int) event.data;
                if (index < netPathList.size()) {
                    netPathList.remove(index);
                    netPathName.remove(index);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case LOOK_BIG_IMAGE: {
                // event.data indexes the server path list, which matches grid positions as long as
                // every upload succeeded.
                RouteManager.getInstance().toPreviewActivity(SubmitMessage_webActivity.this, netPathList, (int) event.data, false);
                break;
            }
        }
    }
}
