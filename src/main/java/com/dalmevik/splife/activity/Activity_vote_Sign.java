/*
 * Captures a handwritten signature for a vote answer in landscape and submits it in two network
 * steps. Pressing save makes save render the PaletteView to a PNG under external storage and keep
 * the File in fileImg. uploads then sends that file as multipart data through a Retrofit NetGet.
 * When the upload returns a path, it is stored in signaturePath, and SyncVotePic posts it with
 * AnswerID through NetService; a Status of 1 there closes the screen. The answer ID arrives in the
 * intent extras.
 */
package com.dalmevik.splife.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.model.SyncVoteSignPic;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.PaletteView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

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

public class Activity_vote_Sign extends BaseActivity implements View.OnClickListener{
    private  ImageView ivFinish;
    private PaletteView paletteView;
    private Button btnClear,btnSave;

    /**
     * Holds the path returned by saveMyBitmap, or "create_bitmap_error" when compression fails;
     * the clear button empties it.
     */
    private String imgPath;
    /**
     * Set by saveMyBitmap and read by uploads, so save must run before an upload for the current
     * drawing to be sent.
     */
    private File fileImg;
    /**
     * Filled from the upload response and read by SyncVotePic, which only runs after it is set.
     */
    private String signaturePath="";
    /**
     * Identifies the answer the signature belongs to; stays 0 when the extras lack "AnswerID".
     */
    private int AnswerID=0;

    @Override
    protected int getContentView() {
        return R.layout.activity_vote_sign;
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏

        initTitle(R.drawable.ic_back,"签 名");
        paletteView=(PaletteView)findViewById(R.id.parentPanel);
        btnClear=(Button)findViewById(R.id.btn_clear);
        btnSave=(Button)findViewById(R.id.btn_save);
        btnClear.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        //获取控件

        Bundle bundle = this.getIntent().getExtras();
        AnswerID=bundle.getInt("AnswerID",0);//接受答案信息
        MethodUtils.Log("传递的AID"+AnswerID);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Wipes the canvas and imgPath; fileImg still points at the last saved file.
            case R.id.btn_clear:
                clear();
                imgPath="";
                break;
            case R.id.btn_save:
                // save writes the file synchronously, so by the next line fileImg names the new
                // PNG.
                save();
                //上传图片
                uploads(fileImg);
                break;
        }
    }

    public void clear(){
        paletteView.clear();
    }
    //============================文件上传====================
    public void uploads(File files){
        // A new Retrofit is built for each upload. Converters are tried in order, so the scalars
        // converter comes first and reads the String response as plain text before Gson is asked.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                // 添加转换器
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // 获取接口服务
        Retrofit retrofit = builder.build();

        NetGet netGet = retrofit.create(NetGet.class);
        // The whole file becomes the body of one form part named "uploaded_file", sent under the
        // file's own name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploaded_file", files.getName(), fileBody);
        Call<String> call = netGet.uploadImage("UploadFile", 0, filePart);
        // 请求加入调度，这里是异步回调
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                cancelLoading();
                try {
                    // response.body() is null on a non-2xx status, so that case is reported
                    // before parsing.
                    if(response.body()==null){
                        showToast("图片上传失败");
                        return;
                    }
                    JSONObject json=new JSONObject(response.body());
                    // Any Status of 0 or more counts as success here, while SyncVotePic requires
                    // exactly 1. The path comes from the first Data element; an empty array throws
                    // JSONException, which is only printed, with no toast.
                    if(json.getInt("Status")>=0){
                        JSONArray array=json.getJSONArray("Data");
                        JSONObject obj=array.getJSONObject(0);
                        signaturePath=obj.getString("FilePath");//返回图片地址

                        MethodUtils.Log("投票签名上传的图片地址："+signaturePath+" 答案id"+AnswerID);
                        SyncVotePic();

                    }else {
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
                // Shows the generic failure toast and then the throwable's message.
                showToast(t.getMessage());
            }
        });
    }

    /**
     * Second step: links the uploaded image path to AnswerID on the server; it runs only after a
     * successful upload.
     */
    private void SyncVotePic(){
        NetService netService=new NetService();
        netService.SyncVoteSignPic(AnswerID, signaturePath, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String result) {
                Gson gson=new Gson();
                SyncVoteSignPic saveDto =new SyncVoteSignPic();
                // The object created on the line above is replaced by the parsed result.
                saveDto=gson.fromJson(result,SyncVoteSignPic.class);
                // Only Status 1 closes the screen; anything else shows a toast and leaves the
                // screen open for another try.
                if(saveDto.getStatus()==1){//签名上传成功
                    showToast("投票成功，感谢您的参与");
                    //关闭页面
                    Activity_vote_Sign.this.finish();
                }else{
                    showToast("信息提交失败");
                }
            }
            // A network error here is ignored: no toast is shown and the screen stays open.
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }
    public void save(){
        Bitmap bitmap = paletteView.buildBitmap();
        // The current time in milliseconds names the file, so each save writes a new file instead
        // of overwriting the previous one.
        long date=new Date().getTime();
        imgPath = saveMyBitmap(String.valueOf(date), bitmap);

    }
    public String saveMyBitmap(String bitName, Bitmap mBitmap) {
        // The file goes under the external storage root, in "aerospacelife/img/".
        fileImg = new File(Environment.getExternalStorageDirectory() + "/aerospacelife/img/"+ bitName + ".png");
        try {
            // Missing folders are created and a file with the same name is removed first; an
            // IOException is only printed and the method carries on.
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

        try {
            // PNG is lossless, so compress ignores the quality value 100. Any exception here
            // returns the marker string instead of a path.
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
        // Rebuilds the same path string used for fileImg.
        return Environment.getExternalStorageDirectory() + "/aerospacelife/img/"+ bitName + ".png";
    }
}
