/*
 * Records one inspection of a device or point and submits it to the server. The device number
 * comes from the launching Intent, a scanned code or typing, and each lookup stores the first
 * matching DeviceModel and reloads its rule items into EquipmentAdapter. Camera photos are
 * uploaded one after another, and the server paths and names are collected in two paired lists. A
 * location fix arrives as a LOCATION ClickEvent. Saving validates the form, joins the adapter's
 * rule results with the description, sends everything with the two radio flags, then posts
 * TO_MY_EQUIP and finishes. Because every edit of the device number clears deviceModel, a save
 * succeeds only after a lookup for the current number has returned a device.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.dalmevik.library.utils.DateUtil;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.EquipmentAdapter;
import com.dalmevik.splife.adapter.GildeAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.listener.MyLocationListener;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.DataModel;
import com.dalmevik.splife.model.DeviceModel;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.service.NetGet;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.MyGridView;
import com.dalmevik.splife.utils.Utils;
import com.dalmevik.splife.widget.refresh.RecyclerViewForScroll;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
 * The activity is its own click, focus, text and radio listener, so one instance holds all form
 * state and no listener object outlives it.
 */
public class EquipmentActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener
        ,RadioGroup.OnCheckedChangeListener,TextWatcher
{
    /**
     * Set just before the camera is launched and read back in onActivityResult, which adds this
     * path, not a path from the result, to pathList.
     */
    private String mFilePath;
    private RecyclerViewForScroll recycleView;
    /**
     * Sent as given: 1 while rbYes is checked, 0 while rbNo is checked.
     */
    private int isPro;
    /**
     * Sent as given: 0 while rbWell is checked, 1 while rbBad is checked.
     */
    private int normal;
    private  EditText etDec;

    private  TextView tvDate;
    private  TextView tvLatitude;
    private MyGridView myGridView;
    private GildeAdapter adapter;
    /**
     * Local photo paths in the order taken; the add-image click refuses a tenth entry.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Holds the position of the last upload the server accepted and goes back to 0 on any failed
     * upload.
     */
    private int  curIndex = 0;

    /**
     * Paired with netPathName by index: both are filled from the same response object and trimmed
     * at the same index, so entry i of each describes the same upload.
     */
    private List<String> netPathList = new ArrayList<>();
    private List<String> netPathName = new ArrayList<>();
    private DeviceModel deviceModel;
    private List<String> path = new ArrayList<>();
    private EquipmentAdapter equipmentAdapter;
   /**
    * Replaced on each save by the adapter's map, whose values are read by the keys 1 to size.
    */
   private HashMap<Integer,String> RuleMap=new HashMap<>();
    /**
     * A new client is created each time location is requested and is stopped by the LOCATION event
     * handler.
     */
    public LocationClient mLocationClient = null;
    public BDAbstractLocationListener myListener = new MyLocationListener();
    /**
     * Holds "longitude,latitude" from the last fix and stays null until a fix arrives; it is
     * submitted as it stands.
     */
    private String longitude;
    private EditText etPerson,DeviceNo;

    private RadioGroup rgPro;
    private RadioGroup rgState;
    private RadioButton rbWell;
    private RadioButton rbBad;
    private RadioButton rbYes;
    private RadioButton rbNo;
    /**
     * The "" defaults are overwritten in initView by getStringExtra, which yields null for an
     * absent extra.
     */
    private String id = "", no = "",devicePatrolIDS="";
    private TextView tvSave;
    private FileInputStream is =null;
    /** The open inspection form, which a scan from its own "扫码" fills in (CaptureActivity). */
    public static EquipmentActivity EquipmentActivityThis;
    @Override
    protected void initView()
    {
        // The static field always points at the most recently created form.
        EquipmentActivityThis = this;
        initTitle(R.drawable.ic_back, "设备/点位巡检", "巡检记录");
        recycleView = (RecyclerViewForScroll) findViewById(R.id.recycleView);
        id = getIntent().getStringExtra("id");

        no = getIntent().getStringExtra("no");
        devicePatrolIDS=getIntent().getStringExtra("DevicePatrolIDS");
        rgPro = (RadioGroup) findViewById(R.id.rgPro);
        rgState = (RadioGroup) findViewById(R.id.rgState);
        rbWell = (RadioButton) findViewById(R.id.rbWell);
        rbBad = (RadioButton) findViewById(R.id.rbBad);
        rbYes = (RadioButton) findViewById(R.id.rbYes);
        rbNo = (RadioButton) findViewById(R.id.rbNo);
       DeviceNo = (EditText) findViewById(R.id.DeviceNo);
        etPerson = (EditText) findViewById(R.id.etPerson);
        tvLatitude = (TextView)findViewById(R.id.tvLatitude);
        etDec =  (EditText) findViewById(R.id.etDec);
        // Losing focus starts a device lookup, and any text change discards the current
        // deviceModel.
        DeviceNo.setOnFocusChangeListener(this);
        DeviceNo.addTextChangedListener(this);
        tvDate = (TextView)findViewById(R.id.tvDate);
        // Shows the time the form was opened, not the time of submission.
        tvDate.setText(DateUtil.msToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        myGridView = (MyGridView)findViewById(R.id.myGridView);
        tvSave = (TextView) findViewById(R.id.tvSave);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setHasFixedSize(true);
        equipmentAdapter = new EquipmentAdapter(this);
        recycleView.setAdapter(equipmentAdapter);
    }

    @Override
    protected void initData()
    {
        // setText notifies the text watcher, which clears deviceModel, so only the lookup below
        // can set it again.
        DeviceNo.setText(no);
        getSelDeviceDetail(String.valueOf(no));
        // When no user is logged in the person field stays empty, and save is refused until it is
        // typed in.
        if (UserManager.getInstance().isLogin())
        {
            etPerson.setText(UserManager.getInstance().getUserModel().getUserName());
        }
    }

    /**
     *   开启服务获取定位
     */
    private void getLocation() {
        // With a scan span of 5000 ms the client would keep reporting every 5 seconds; the
        // LOCATION handler stops it after the first delivered fix.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setScanSpan(5000);//设置发起定位请求的间隔，单位毫秒
        option.setIsNeedAddress(true);//请求地址信息
        option.setNeedDeviceDirect(true);//需要设备方向结果
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);//注册定位监听接口
        mLocationClient.start();
    }

    @Override
    protected void initListener()
    {
        // The listeners are registered before the setChecked calls so that the defaults pass
        // through onCheckedChanged, giving isPro 1 and normal 0 before any user input.
        rgPro.setOnCheckedChangeListener(this);
        rgState.setOnCheckedChangeListener(this);
        rbWell.setChecked(true);
        rbYes.setChecked(true);

        tvSave.setOnClickListener(this);
        findViewById(R.id.textView6).setOnClickListener(this);
        findViewById(R.id.tvLocation).setOnClickListener(this);
        findViewById(R.id.ivAddImage).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);

    }


    @Override
    public void onEventMainThread(ClickEvent event)
    {
        super.onEventMainThread(event);

        switch (event.type)
        {
            case CAPTURE_SCAN:
                // A scan must split on "_" into exactly two parts, and the second becomes the
                // device number: "D_1001" gives "1001", while "1001" or "A_B_C" only shows a
                // toast.
                String str = (String) event.data;
                String[] strs=str.split("_");
                if(strs.length==2){
                    // This setText clears deviceModel through onTextChanged before the new lookup
                    // runs.
                    DeviceNo.setText(strs[1]);
                    if (DeviceNo.getText().toString().trim().length() > 0)
                        getSelDeviceDetail(DeviceNo.getText().toString());
                }else {
                    Toast.makeText(this,"请扫描正确的二维码",Toast.LENGTH_SHORT).show();
                }
                break;
            case LOCATION:
                // Closes the loading dialog opened by the location click.
                cancelLoading();
                // Both coordinates are parsed to Double and joined with a comma, so the label
                // below reads like "address(116.4,39.9)".
                DataModel dataModel = (DataModel) event.data;
                //获取经纬度
                 longitude = Double.valueOf(dataModel.getLongitude())+","+Double.valueOf(dataModel.getLatitude());
                //获取地址
                 if (dataModel.getCurrAddress() != null && longitude != "")
                {
                    tvLatitude.setText(dataModel.getCurrAddress()+"("+longitude+")");
                }
                else
                {
                    tvLatitude.setText("定位失败");
                }
                // Stopping after the first fix keeps the periodic requests from overwriting the
                // label.
                mLocationClient.stop(); // 关闭定位
                break;
            case LOOK_BIG_IMAGE:
                // The preview gets the uploaded server paths, with the event's index as the
                // starting image.
                RouteManager.getInstance().toPreviewActivity(EquipmentActivity.this,netPathList, (int) event.data,false);
                break;
            case DELETE_PHOTO:
                // Only the two uploaded lists are trimmed, both at the same index so they stay
                // paired, and only when the index exists in them.
                int index = (int) event.data;
                if (index < netPathList.size()) {
                    netPathList.remove(index);
                    netPathName.remove(index);
                }
                adapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            //拍照
            case R.id.ivAddImage:
                // The limit counts local photos in pathList, not successful uploads.
                if(pathList.size()>=9){
                    Toast.makeText(EquipmentActivity.this,"最多选择九张图",Toast.LENGTH_SHORT).show();
                }else{
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    // The name uses the time to the second under the external storage root, so two
                    // photos taken in the same second share one file.
                    mFilePath = Environment.getExternalStorageDirectory().getPath();
                    mFilePath = mFilePath + "/"+sdf.format(date)+".png";
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
                    // Request code 1 is the value onActivityResult checks before handling a photo.
                    startActivityForResult(intent,1);
                }
                break;

            //扫码
            case R.id.textView6:
                RouteManager.getInstance().toCaptureActivity(EquipmentActivity.this, 1);
                break;
            //定位
            case R.id.tvLocation:
                showLoading("正在定位...");
                getLocation();
                break;
            case R.id.tvSave:
                // Checks run in order and stop at the first empty field; the device's existence is
                // checked later, in addProtalList.
                if (StringUtil.isEmpty(DeviceNo.getText().toString()))
                {
                    showToast("设备编号不能为空");
                    return;
                }
                else if (StringUtil.isEmpty(tvLatitude.getText().toString()))
                {
                    showToast("经纬度不能为空");
                    return;
                }
                else if (StringUtil.isEmpty(etPerson.getText().toString()))
                {
                    showToast("巡检人不能为空");
                    return;
                }
                addProtalList();
                break;
            case R.id.tv_title_right:
                // There is no break, so control runs into default, which only breaks.
                RouteManager.getInstance().toPollingHisActivity(this);
            default:
                break;

        }
    }
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // When the result carries a content Uri, its file path is only logged and no photo
                // is added.
                Uri selectedImage = data.getData();
                if(selectedImage!=null){
                    Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                    if (cursor.moveToFirst()) {
                         int id = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        String picturePath = cursor.getString(id);
                        Log.i("Dalmevik","图片+"+picturePath);
                    }
                }else{
                    // The thumbnail from the extras is saved by getFile, but the photo added to
                    // the list is the camera output at mFilePath.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String ret = getFile(bitmap).getPath();
                        // Each new photo clears the uploaded lists and uploads all of pathList
                        // again from index 0; with three photos, all three are sent again and the
                        // lists are rebuilt in order.
                        netPathList.clear();
                        netPathName.clear();
                        pathList.add(mFilePath);
                        adapter = new GildeAdapter(pathList, this);
                        adapter.setDel(true);
                        myGridView.setAdapter(adapter);
                        showLoading("正在上传...");
                         uploads(pathList.get(0), 0);
                    Log.i("Dalmevik","图片="+ret);
                }

            }
            else
            {
                // A null result Intent is taken to mean the camera wrote the photo to mFilePath,
                // which is then added and uploaded like the branch above.
                Log.i("Dalmevik","图片="+mFilePath);
                netPathList.clear();
                netPathName.clear();
                pathList.add(mFilePath);
                adapter = new GildeAdapter(pathList, this);
                adapter.setDel(true);
                myGridView.setAdapter(adapter);
                showLoading("正在上传...");
                uploads(pathList.get(0), 0);
            }

        }

    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into the dreamtownImage folder, named by the
     * current second, and replaces any file of that name. If an exception occurs, it returns
     * whatever savedFile held at that point.
     */
    private   File getFile(Bitmap map) {//将bitmap保存为本地文件
        ByteArrayOutputStream bos = null;
        BufferedOutputStream bis = null;
        FileOutputStream fos = null;
        File savedFile = null;
        try {

            bos = new ByteArrayOutputStream();//开辟内存空间
            map.compress(Bitmap.CompressFormat.JPEG, 100, bos);//把bitmap压缩到bos里面去
            byte[] bytes = bos.toByteArray();//将压缩后的图片转换成byte数组

            //将图片保存到本地文件夹
            File grilDir = new File(Environment.getExternalStorageDirectory() + "/dreamtownImage");//设置文件夹的名字
            if (!grilDir.exists()) {//如文件夹不存在则新建一个
                grilDir.mkdir();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            savedFile = new File(grilDir, sdf.format(date)+ ".jpg");//新建文件

            if (savedFile.exists()) {//如图片已存在，则先把这张图片删除
                savedFile.delete();
            }
            if (!savedFile.exists()) {//如图片不存在，则新建一个图片文件
                savedFile.createNewFile();
            }
            fos = new FileOutputStream(savedFile);
            bis = new BufferedOutputStream(fos);
            bis.write(bytes);
            savedFile.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The buffered stream must be closed before fos, because closing it flushes the
            // buffered bytes into fos; closing fos first would lose them.
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return savedFile;

    }
    /**
     * Decodes the image at path, compresses it through Utils and writes it to a new
     * "<millis>temp.jpg" file under a "cache" folder. The app's internal cache is used only when
     * external storage is unmounted and removable, and the method returns null if the folder
     * cannot be created.
     */
    public File operationImage(String path)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        File tempFile;

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment
                .isExternalStorageRemovable()) {
            tempFile = new File(getCacheDir().getAbsolutePath() + "/cache");
        } else {
            tempFile = new File(getExternalCacheDir().getAbsolutePath() + "/cache");
        }
        if (!tempFile.exists()) {//判断文件目录是否存在
            if (!tempFile.mkdirs()) {
                return null;
            }
        }


        File file = new File(tempFile, System.currentTimeMillis() + "temp.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Utils.saveBitmapFile(Utils.compressImage(bitmap), file);
        return file;
    }
    /**
     * Uploads the photo at position and, once the server accepts it, calls itself for position +
     * 1, so the photos go up one at a time and the server lists keep pathList's order. Any failure
     * ends the chain, and later photos are not sent.
     */
    public void uploads(final String path, final int position) {
        // A new Retrofit instance is built per upload; the scalars converter comes before Gson so
        // that a String response is kept as raw text for the JSONObject parse below.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        final File file = operationImage(path);
        Log.e("chehce", file.length() + "");
        NetGet req = retrofit.create(NetGet.class);
        //创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);


        // The image is sent as one multipart form field named "uploaded_file", carrying the cache
        // file's name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);

        Call<String> call = req.uploadImage("UploadFile",  0, body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The loading dialog is dismissed on every response, not only after the last one.
                cancelLoading();
                if (response.body() == null) {
                    curIndex = 0;
                    showToast("图片上传失败");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body());
                    // A Status of 0 or more counts as accepted, and only the first element of Data
                    // is read; for example, Status 0 with one Data entry adds one path and one
                    // name.
                    if (json.getInt("Status") >= 0) {
                        curIndex = position;
                        JSONObject obj = json.getJSONArray("Data").getJSONObject(0);
                        netPathList.add(obj.getString("FilePath"));
                        netPathName.add(obj.getString("FileName"));
                        // When position is the last index of pathList, the chain ends here.
                        if (position == pathList.size() - 1) {
                            cancelLoading();
                        } else {
                            uploads(pathList.get(position + 1), position + 1);
                        }
                    } else {
                        showToast("图片上传失败");
                        curIndex = 0;
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; the chain stops, and curIndex keeps
                    // its previous value.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                cancelLoading();
                curIndex = 0;
                showToast("图片上传失败");
                showToast(t.getMessage());
            }
        });
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_equipment;
    }



    /**
     * 根据No查询是否存在设备
     */
    private void getSelDeviceDetail(final String deviceNo)
    {
        // Stores the first device of the response only when the status is positive and the list is
        // not empty, then loads that device's rules. Any other answer leaves deviceModel unchanged
        // and shows no message.
        NetService netService = new NetService();
        netService.SelDeviceDetail(deviceNo, new Observer<CommonList<DeviceModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<DeviceModel> devices) {
                if (devices.getStatus() > 0 && devices.getData() != null && devices.getData().size() > 0) {
                    deviceModel = devices.getData().get(0);
                    getProtalRulesList(deviceModel);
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

    /**
     * 获取设备的巡检规则列表
     */
    private void getProtalRulesList(DeviceModel deviceModel)
    {
        // The old rules are removed from the adapter and the list is hidden before the request, so
        // the previous device's items never remain on screen while the new ones load.
        itemModels = new ArrayList<>();
        equipmentAdapter.replaceAll(itemModels);
        equipmentAdapter.clearRuleMap();
        recycleView.setVisibility(View.GONE);

        // The device ID is parsed with Integer.parseInt, and the community comes from the
        // logged-in user's model.
        new NetService().ProtalRulesList(UserManager.getInstance().getUserModel().getCommunityID(), Integer.parseInt(deviceModel.getDeviceID()), new Observer<CommonList<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<String> CommonList) {

                // The list is rebuilt as one item of type 1029 with null data, then one item of
                // type 1027 per rule string; three rules give four items. The adapter receives the
                // list only in onComplete or onError.
                if (CommonList.getStatus() > 0 && CommonList.getData() != null && CommonList.getData().size() > 0) {
                    recycleView.setVisibility(View.VISIBLE);
                    itemModels.add(new ItemModel(1029, null));
                    for (int i = 0; i < CommonList.getData().size(); i++) {
                        itemModels.add(new ItemModel(1027, CommonList.getData().get(i)));
                    }
                }
                else
                    recycleView.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable e) {
                // On error the adapter receives whatever was built so far, and the list is hidden.
                equipmentAdapter.replaceAll(itemModels);
                recycleView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                equipmentAdapter.replaceAll(itemModels);
            }
        });
    }
    private List<ItemModel> itemModels;

    /**
     * 提交各个点位的巡检情况
     *
     */
    private  void addProtalList()
    {
        // deviceModel is null when no lookup has returned a device since the number was last
        // edited.
        if (deviceModel == null)
        {
            showToast("设备编号不存在");
            return;
        }
        showLoading(getResources().getString(R.string.load_more));
       // The rule texts are joined in key order with no separator, and the description is appended
       // after a fixed label; for example, {1:"a",2:"b"} and description "x" give "ab备注信息：x".
       RuleMap=equipmentAdapter.GetRuleList();
        String res = "";
        for(int i=0;i<RuleMap.size();i++){
            if(!StringUtil.isEmpty(res)){
                res = res + RuleMap.get(i+1);
            }else{
                res = RuleMap.get(i+1) ;
            }
        }
        final String finalRes = res;

        Gson gson = new Gson();
        NetService netService = new NetService();
        // The photo paths and names are sent as JSON arrays. The save button is disabled on
        // subscribe and enabled again on completion or error, so a second tap cannot resubmit
        // while a request is running.
        netService.AddProtalList(deviceModel.getDeviceID(), deviceModel.getDeviceNo(), normal, finalRes + "备注信息：" + etDec.getText().toString(), UserManager.getInstance().getUserModel().getUserID(), longitude, isPro, gson.toJson(netPathList), gson.toJson(netPathName), devicePatrolIDS, new Observer<CommonModel<String>>() {
            @Override
            public void onError(Throwable e) {
                cancelLoading();

                tvSave.setEnabled(true);
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
                tvSave.setEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                tvSave.setEnabled(false);
            }

            @Override
            public void onNext(CommonModel<String> stringCommonList) {
                cancelLoading();

                // On success the other screens are told through TO_MY_EQUIP and this form closes;
                // otherwise the server's message is shown and the form stays open for another try.
                if (stringCommonList.getStatus() > 0) {
                    showToast(stringCommonList.getSuccessStr());
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_MY_EQUIP, null, null));
                     finish();
                } else {
                    showToast(stringCommonList.getSuccessStr());
                }
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // A lookup runs when the field loses focus and is not empty per StringUtil; typing alone
        // never starts one.
        if (!hasFocus)
        {
            if (StringUtil.isEmpty(DeviceNo.getText().toString()))
                return;
            getSelDeviceDetail(DeviceNo.getText().toString());
        }
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit invalidates the device, so save stays blocked until a later lookup for the new
        // number returns a device.
        deviceModel = null;

        // When the field is emptied, the list view is hidden and itemModels is replaced with a new
        // empty list.
        if (StringUtil.isEmpty(DeviceNo.getText().toString()))
        {
            // 规则列表可能尚未加载
            if (itemModels != null)
                itemModels.clear();
            itemModels = new ArrayList<>();
            recycleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group decides which flag is updated, and the checked button sets its value; a change
        // in either group leaves the other flag untouched.
        if (group.equals(rgPro)) {
            if (rbNo.isChecked()) {
                isPro = 0;
            } else if (rbYes.isChecked()) {
                isPro = 1;
            }
        } else if (group.equals(rgState)) {
            if (rbBad.isChecked()) {//不良好
                normal = 1;
            } else if (rbWell.isChecked()) {//良好
                normal = 0;
            }
        }
    }
}
