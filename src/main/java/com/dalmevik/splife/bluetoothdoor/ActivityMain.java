/*
 * Runs a one-tap Bluetooth door unlock screen. It loads the door codes the user may open, from the
 * server when online or from the offline cache otherwise, then scans for BLE devices named
 * "BLEACC" and connects to the first one whose address is in that list. Once the GATT profile is
 * discovered, it picks the characteristic whose UUID starts with 0000FFE9, subscribes to its
 * notifications, writes a fixed command to it and reports the open to the server. A notification
 * from that characteristic counts as success: the spinner stops, a sound plays, the phone vibrates
 * and the screen closes after a countdown. Fields such as Opening, isopen, OpenCount,
 * CurrMacAddress, mDevice and mConnected carry state between these asynchronous callbacks.
 */
package com.dalmevik.splife.bluetoothdoor;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.BaseActivity;
import com.dalmevik.splife.bluetoothoffline.BluetoothOfflineManager;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.commoncontrols.CircleProgressView;
import com.dalmevik.splife.manager.KeysManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyKeysModel;
import com.dalmevik.splife.service.NetServiceH;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMain extends BaseActivity implements View.OnClickListener
{
    private ImageView open_key;
    private TextView tv_keycount;
    private LinearLayout LinBack, LinCodeDoor, Linmykeys;
    /**
     * Set to null whenever it is cancelled, because a cancelled java.util.Timer cannot schedule
     * again; StartDuration then creates a new one. StopDuration and DurationSuccess do their work
     * only while this is non-null.
     */
    private Timer updateTimer;
    private TimerTask updateTimerTask;

    private CircleProgressView barStroke;
    /**
     * Advanced once per 10 ms tick and wrapped back to 0 at maxProgressValue, so the ring sweeps
     * from 0 to 100 about once a second.
     */
    private int currentValue = 0;
    private int maxProgressValue = 100;

    /**
     * True while an unlock attempt is running; StartOpening treats it as a toggle, so a second tap
     * cancels the attempt.
     */
    private boolean Opening = false;
    /**
     * Set only by OpenSuccess; once true, StartOpening shows a toast instead of starting a new
     * attempt.
     */
    private boolean isopen = false;//判断是否最终开门成功

    /**
     * Authorized devices found during the current scan, each with its absolute RSSI; cleared at
     * the start of every attempt.
     */
    private ArrayList<BlueToothKeysModel> mykeys;////我匹配的所有设备
    /**
     * Codes the user may open, compared as plain strings with scanned MAC addresses, so entries
     * must match the exact form returned by SearchResult.getAddress().
     */
    private ArrayList<String> allmykeys;////我有的所有钥匙
    private boolean havadoorkeys = false;////是否有单元门钥匙

    /**
     * BLEACC devices seen in the current scan; used to skip repeat reports and, in
     * onSearchCanceled, to tell whether anything was seen at all.
     */
    private List<SearchResult> mDevices;
    private BluetoothDevice mDevice;
    private boolean mConnected;
    /**
     * Address of the device chosen for this attempt; ZhiMaZhiMaKaiMen writes only while it is set.
     */
    private String CurrMacAddress = "";//当前连接的mac地址
    private ImageView top_img_key;

    /**
     * Passed to AutoClosetimer as its duration in milliseconds; it is declared above that field,
     * so it already holds 4000 when the timer is built.
     */
    private int MaxAutoSeconds = 4000;
    /**
     * Read from the launching intent in initView.
     */
    private int type = 0;//type==1开始开门   type==0不开门
    /**
     * 0 until the first authorized device of this attempt is found, then 1, so later matches are
     * only recorded and not connected.
     */
    private int OpenCount = 0;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_search_key;
    }

    @Override
    protected void initView()
    {
        open_key = (ImageView) findViewById(R.id.open_key);
        tv_keycount = (TextView) findViewById(R.id.tv_keycount);
        barStroke = (CircleProgressView) findViewById(R.id.progressview1);
        LinBack = (LinearLayout) findViewById(R.id.LinBack);
        LinCodeDoor = (LinearLayout) findViewById(R.id.LinCodeDoor);
        Linmykeys = (LinearLayout) findViewById(R.id.Linmykeys);
        top_img_key = (ImageView) findViewById(R.id.top_img_key);
        webView = (WebView) findViewById(R.id.webView);

        mDevices = new ArrayList<>();
        mykeys = new ArrayList<>();
        allmykeys = new ArrayList<>();

        // The launching intent is expected to carry extras with "type"; a value of 1 starts an
        // unlock attempt as soon as the views are bound.
        type = getIntent().getExtras().getInt("type");
        if (type == 1)
        {
            StartOpening();
        }
    }

    /**
     * 初始化数据
     */
    private void InitData()
    {
        // Online, allmykeys is rebuilt from the server and saved for offline use; offline, it is
        // replaced by the saved copy if there is one.
        if (MethodUtils.isHasNet(this))
        {
            int userID = UserManager.getInstance().getUserModel().getUserID();
            int communityID = UserManager.getInstance().getUserModel().getCommunityID();
            new NetServiceH().Mykeys(userID, communityID, new Observer<String>()
            {

                @Override
                public void onSubscribe(Disposable d)
                {

                }

                @Override
                public void onNext(String s)
                {
                    try
                    {

                        MethodUtils.Log("加载我的钥匙接口：" + s);
                        // The reply holds Status, where 1 means success; Data is itself a JSON
                        // string with the MyKeys and DoorKeys arrays, so it is parsed a second
                        // time. On any other status SuccessStr is shown as a toast.
                        JSONObject jsonObjectCheck = new JSONObject(s);
                        if (jsonObjectCheck.getInt("Status") == 1)
                        {

                            JSONObject jsonObject = new JSONObject(jsonObjectCheck.getString("Data"));
                            MyKeysModel model = new MyKeysModel();
                            //获取配置信息模型
                            model = KeysManager.getInstance().GetKeyModel();
                            if (model == null)
                            {
                                model = new MyKeysModel();
                            }
                            JSONArray arr = jsonObject.getJSONArray("MyKeys");
                            if (jsonObjectCheck.length() > 0)
                            {
                                MyKeysModel.MyKeys MyKeysModel = null;
                                // This local list is separate from the mykeys field that holds
                                // scan matches.
                                List<MyKeysModel.MyKeys> mykeys = new ArrayList<>();
                                for (int i = 0; i < arr.length(); i++)
                                {
                                    MyKeysModel = new MyKeysModel.MyKeys();
                                    JSONObject temp = arr.getJSONObject(i);
                                    // Each unit key adds its UnitDoorNo to allmykeys; that string
                                    // is what a scanned MAC address is later matched against.
                                    MyKeysModel.setCommunityName(temp.getString("CommunityName"));
                                    MyKeysModel.setBuildNo(temp.getString("BuildNo"));
                                    MyKeysModel.setUnitTitle(temp.getString("UnitTitle"));
                                    MyKeysModel.setUnitDoorNo(temp.getString("UnitDoorNo"));
                                    MyKeysModel.setUnitID(temp.getInt("UnitID"));
                                    allmykeys.contains(MyKeysModel.getUnitDoorNo());
                                    allmykeys.add(MyKeysModel.getUnitDoorNo());
                                    mykeys.add(MyKeysModel);
                                }


                                // Entrance gate keys add EntranceguardDeviceCode as the matchable
                                // code; BuildNo carries the gate name, and the unit title and ID
                                // are blank and 0.
                                arr = jsonObject.getJSONArray("DoorKeys");
                                if (arr.length() > 0)
                                {
                                    for (int i = 0; i < arr.length(); i++)
                                    {
                                        MyKeysModel = new MyKeysModel.MyKeys();
                                        JSONObject temp = arr.getJSONObject(i);
                                        MyKeysModel.setCommunityName(temp.getString("CommunityName"));
                                        //单元门只显示门的名称
                                        MyKeysModel.setBuildNo(temp.getString("EntranceguardName"));
                                        MyKeysModel.setUnitTitle("");
                                        MyKeysModel.setUnitID(0);
                                        MyKeysModel.setUnitDoorNo(temp.getString("EntranceguardDeviceCode"));
                                        allmykeys.contains(MyKeysModel.getUnitDoorNo());
                                        allmykeys.add(MyKeysModel.getUnitDoorNo());
                                        mykeys.add(MyKeysModel);
                                    }
                                }
                                // Saved as a JSON array of strings, which is the shape the offline
                                // branch reads back through a List<String> TypeToken.
                                BluetoothOfflineManager.getInstance().SaveKeys(new Gson().toJson(allmykeys));
                                MethodUtils.Log("授权的钥匙数量" + allmykeys.size() + " 钥匙Json" + new Gson().toJson(allmykeys));

                            }
                        }
                        else
                        {
                            showToast(jsonObjectCheck.getString("SuccessStr"));
                        }

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }

                // Network errors are ignored, so allmykeys keeps its current contents and later
                // scans can only match those codes.
                @Override
                public void onError(Throwable e)
                {

                }

                @Override
                public void onComplete()
                {

                }
            });
        }
        else//离线状态，检测是否有缓存的钥匙
        {
            String allkeys = BluetoothOfflineManager.getInstance().GetKeys();
            if (!allkeys.equals(""))
            {
                Type type = new TypeToken<List<String>>()
                {
                }.getType();
                List<String> li = new Gson().fromJson(allkeys, type);
                // Gson builds an ArrayList for a List<String> type, which is what makes this cast
                // hold.
                allmykeys = (ArrayList<String>) li;
                MethodUtils.Log("离线存储的钥匙串" + allmykeys.size() + " " + "");
            }
        }

    }


    private void StartOpening()
    {
        MyKeysModel model = new MyKeysModel();
        model = KeysManager.getInstance().GetKeyModel();

        // When idle and not yet opened, an attempt needs both Bluetooth and GPS switched on;
        // per-attempt state is then reset before the spinner, the scan and the state listener
        // start.
        if (!Opening)
        {
            if (!isopen)
            {
                // This local shadows the field and holds only the GPS state; the field is still
                // what guards against a repeat open.
                boolean isopen = MethodUtils.GpsisOPen(this);
                if (ClientManager.getClient().isBluetoothOpened() && isopen)
                {
                    Opening = true;
                    tv_keycount.setText(getResources().getString(R.string.Blue_DoorOpening));
                    open_key.setImageDrawable(getResources().getDrawable(R.drawable.key_no));
                    StartDuration();
                    mDevices.clear();
                    mykeys.clear();
                    CurrMacAddress = "";
                    SearchDevice();
                    InitBlueTooth();
                    OpenCount = 0;
                }
                else
                {
                    showToast("请打开蓝牙与GPS(位置权限)!");
                }
            }
            else
            {
                showToast("门已开，欢迎回家!");
            }

        }
        else
        {
            // A tap during an attempt cancels it: StopDuration(true) shows the cancelled text and
            // disconnects, then the scan is stopped.
            StopDuration(true);
            ClientManager.getClient().stopSearch();
        }
    }

    private void StartDuration()
    {
        currentValue = 0;
        barStroke.setMax(maxProgressValue);
        if (updateTimer == null)
        {
            updateTimer = new Timer();
        }
        // A fresh TimerTask is needed on each call, because a TimerTask can be scheduled only
        // once.
        updateTimerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                currentValue++;
                barStroke.setValue(currentValue);//画 progress
                if (currentValue >= maxProgressValue)
                {
                    currentValue = 0;
                }
            }
        };

        // Starts immediately and repeats every 10 ms until the timer is cancelled.
        updateTimer.schedule(updateTimerTask, 0, 10);
    }

    private void StopDuration(boolean isBack)
    {
        // Opening is cleared even when no timer is running; everything else happens only for a
        // live attempt, so a second call changes nothing more.
        Opening = false;
        if (updateTimer != null)
        {
            updateTimer.cancel();
            updateTimer = null;
            currentValue = 0;
            Opening = false;
            DisConnect();
            // true means the user cancelled, and the ring is left where it stopped; false means no
            // key was found, and the ring is reset to 0.
            if (isBack)
            {
                tv_keycount.setText(getResources().getString(R.string.Blue_CannelOpeing));
            }
            else
            {
                tv_keycount.setText(getResources().getString(R.string.Blue_NoKeys));
                barStroke.setValue(0);
            }
        }

    }

    private void DurationSuccess()
    {
        // Fills the ring to maxProgressValue and shows the opened key image, but only if the
        // attempt's timer is still running.
        Opening = false;
        if (updateTimer != null)
        {
            updateTimer.cancel();
            updateTimer = null;
            barStroke.setValue(maxProgressValue);
            Opening = false;
            open_key.setImageDrawable(getResources().getDrawable(R.drawable.key_yes));
            tv_keycount.setText(getResources().getString(R.string.WelcomeHome));
        }


    }

    @Override
    protected void initData()
    {
        InitData();
    }

    /**
     * 注册蓝牙状态监听
     */
    private void InitBlueTooth()
    {
        // The listener only logs Bluetooth on/off changes and does not affect an attempt.
        ClientManager.getClient().registerBluetoothStateListener(new BluetoothStateListener()
        {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed)
            {
                BluetoothLog.v(String.format("onBluetoothStateChanged %b", openOrClosed));
            }
        });
    }

    @Override
    protected void initListener()
    {
        // The ring and the key image both call StartOpening, so either one starts or cancels an
        // attempt.
        open_key.setOnClickListener(this);
        barStroke.setOnClickListener(this);
        LinBack.setOnClickListener(this);
        LinCodeDoor.setOnClickListener(this);
        Linmykeys.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.progressview1://点击按钮时，启动开门
                StartOpening();
                break;
            case R.id.open_key://点击按钮时，启动开门
                StartOpening();
                break;
            case R.id.LinBack://返回
                finish();
                break;
            case R.id.LinCodeDoor://二维码
                RouteManager.getInstance().ToActivity_door_mypasses(this, 0);
                break;
            // Unlike the pass code entry, opening the key list also closes this screen.
            case R.id.Linmykeys://列表
                RouteManager.getInstance().ToMyKeysActivity(this, 0);
                finish();
                break;
        }
    }


    /*******************************************************************************************************************************/
    /**
     * 开始搜索蓝牙设备
     */
    private void SearchDevice()
    {
        // Builds two BLE scan phases of 3000 ms and 2000 ms; onSearchStopped runs after both have
        // finished.
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(3000, 1).searchBluetoothLeDevice(2000).build();
        ClientManager.getClient().search(request, mSearchResponse);
    }

    /**
     * 监听搜索完成后的回调
     */
    private final SearchResponse mSearchResponse = new SearchResponse()
    {
        @Override
        public void onSearchStarted()
        {
            MethodUtils.Log("MainActivity.onSearchStarted");
            // Each search phase start clears the seen-device list, so duplicate checks apply
            // within the current phase.
            mDevices.clear();
        }

        @Override
        public void onDeviceFounded(SearchResult device)
        {

            // Only devices advertising the exact name BLEACC are considered.
            if (!mDevices.contains(device) && device.getName().equals("BLEACC"))
            {
                MethodUtils.Log("找到设备：" + device.getName() + " 设备地址：" + device.getAddress());
                if (!device.getName().equals("NULL"))
                {

                    mDevices.add(device);
                    String MacAddress = device.getAddress();
                    MethodUtils.Log("将扫描到的设备研判是否为授权设备加入到授权列表..:" + MacAddress);
                    MethodUtils.Log("Kiss Kiss" + allmykeys.size());
                    // Matching is a case-sensitive string comparison between the scanned MAC
                    // address and the stored codes.
                    if (allmykeys.contains(MacAddress))
                    {
                        BlueToothKeysModel blueToothKeysModel = new BlueToothKeysModel();
                        blueToothKeysModel.setDoorID(0);
                        blueToothKeysModel.setMacAddress(MacAddress);
                        // Stored as an absolute value, so a stronger signal gives a smaller
                        // number: -50 dBm becomes 50, while -80 dBm becomes 80.
                        blueToothKeysModel.setRssi(Math.abs(device.rssi));
                        mykeys.add(blueToothKeysModel);

                        // The first authorized device seen wins, whatever its signal strength; the
                        // connection starts at once, and later matches are only added to mykeys.
                        if (OpenCount == 0)
                        {
                            OpenCount = 1;
                            CurrMacAddress = MacAddress;
                            mDevice = BluetoothUtils.getRemoteDevice(MacAddress);
                            MethodUtils.Log("设备连接中，最终开门设备:" + CurrMacAddress);
                            tv_keycount.setText(getResources().getString(R.string.Connecting) + CurrMacAddress);
                            // The status listener is registered before connecting so that
                            // mConnected follows this link from the start.
                            ClientManager.getClient().registerConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
                            connectDeviceIfNeeded();
                        }
                    }
                }

            }
            int dddd = mDevices.size();
        }

        @Override
        public void onSearchStopped()
        {
            MethodUtils.Log("MainActivity.onSearchStopped");
            MethodUtils.Log("我的通行证数量" + allmykeys.size());
            MethodUtils.Log("找到的我的通行证数量" + mykeys.size());
            // By this point any matched device is already connecting; the sort, which uses
            // BlueToothKeysModel's natural ordering, and the logs do not change that choice.
            if (mykeys.size() > 0)
            {
                MethodUtils.Log("设备搜索完成,距离最近的设备开门，设备数：" + mykeys.size());
                for (int i = 0; i < mykeys.size(); i++)
                {
                    MethodUtils.Log("排序前的结果" + mykeys.get(i).getRssi());
                }
                Collections.sort(mykeys);
                for (int i = 0; i < mykeys.size(); i++)
                {
                    MethodUtils.Log("排序后的结果" + mykeys.get(i).getRssi());
                }
            }
            else
            {
                // No authorized device was found in either phase, so the attempt ends with the
                // no-keys state.
                tv_keycount.setText(getResources().getString(R.string.Blue_NoKeys));
                MethodUtils.Log("设备搜索完成，附近没有搜索到钥匙");
                //搜索超时，附近没有设备
                StopDuration(false);
            }
        }

        @Override
        public void onSearchCanceled()
        {
            MethodUtils.Log("MainActivity.onSearchCanceled");
            // A cancelled search counts as finding nothing only when no BLEACC device was seen at
            // all.
            if (mDevices.size() > 0)
            {
                MethodUtils.Log("设备搜索终止，设备数：" + mDevices.size());
            }
            else
            {
                tv_keycount.setText(getResources().getString(R.string.Blue_NoKeys));
                MethodUtils.Log("设备搜索终止");
                //搜索终止，附近没有设备
                StopDuration(false);
            }

        }
    };


    private void connectDeviceIfNeeded()
    {
        // Called both when a device is matched and from the status listener, so any change away
        // from the connected state starts a new connect while the listener is still registered.
        if (!mConnected)
        {
            connectDevice();
        }
    }

    /**
     * 连接设备
     */
    private void connectDevice()
    {
        if (null != mDevice)
        {
            // Up to 3 connect tries with a 20 s timeout each, then up to 3 service discovery tries
            // with a 10 s timeout each.
            BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3).setConnectTimeout(20000).setServiceDiscoverRetry(3).setServiceDiscoverTimeout(10000).build();
            ClientManager.getClient().connect(mDevice.getAddress(), options, new BleConnectResponse()
            {
                @Override
                public void onResponse(int code, BleGattProfile profile)
                {

                    BluetoothLog.v(String.format("profile:\n%s", profile));
                    // A failed connect does nothing here; the spinner keeps running until the user
                    // cancels or leaves.
                    if (code == REQUEST_SUCCESS)
                    {
                        setGattProfile(profile);
                    }
                }
            });

        }

    }

    public void setGattProfile(BleGattProfile profile)
    {

        // UUID.toString() gives lower-case hex, so it is upper-cased before the prefix test. Every
        // matching characteristic starts a subscribe and a write, and the last match found stays
        // as the target.
        for (BleGattService service : profile.getServices())
        {
            for (BleGattCharacter character : service.getCharacters())
            {
                //开门特征值 FFE9
                if (character.getUuid().toString().toUpperCase().startsWith("0000FFE9"))
                {
                    MethodUtils.Log("---Uuid:" + character.getUuid().toString());
                    CurrmService = service.getUUID();
                    CurrmCharacter = character.getUuid();
                    // The subscription is requested before the write, so a notification answering
                    // the write is delivered to mNotifyRsp.
                    StartMsgReceive();
                    ZhiMaZhiMaKaiMen();
                }
                MethodUtils.Log("-------Uuid:" + character.getUuid().toString());
                MethodUtils.Log("-------Service Uuid:" + service.getUUID().toString());
            }
        }
    }


    /**
     * 连接状态监听
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener()
    {

        @Override
        public void onConnectStatusChanged(String mac, int status)
        {
            BluetoothLog.v(String.format("DeviceDetailActivity onConnectStatusChanged %d in %s", status, Thread.currentThread().getName()));
            // Any status other than STATUS_CONNECTED clears the flag, and the next call then
            // reconnects.
            mConnected = (status == STATUS_CONNECTED);
            connectDeviceIfNeeded();
        }
    };
    /**********************************************************************************************************/
    private UUID CurrmService;
    private UUID CurrmCharacter;

    /**
     * 发送开门指令并上报开门记录
     */
    private void ZhiMaZhiMaKaiMen()
    {
        // The write needs a chosen device and a discovered characteristic; without them the
        // failure text is shown and the link is dropped.
        if (CurrMacAddress != "" && CurrmService != null && CurrmCharacter != null)
        {
            //连接成功直接发送开门指令:063838D63B0000
            ClientManager.getClient().write(CurrMacAddress, CurrmService, CurrmCharacter, ByteUtils.stringToBytes("063838D63B0000"), mWriteRsp);
            // The open record is uploaded right after the write is issued and does not wait for
            // the device to confirm; its result is only logged or shown as a toast.
            if (MethodUtils.isHasNet(this))
            {
                new NetServiceH().DoorOpenRecord(1, UserManager.getInstance().getUserModel().getUserID(),
                        UserManager.getInstance().getUserModel().getCommunityID(), CurrMacAddress, new Observer<String>()
                        {
                            @Override
                            public void onSubscribe(Disposable d)
                            {

                            }

                            @Override
                            public void onNext(String s)
                            {
                                try
                                {
                                    MethodUtils.Log("开门结果：" + s);
                                    JSONObject jsonObjectCheck = new JSONObject(s);
                                    if (jsonObjectCheck.getInt("Status") == 1)
                                    {
                                        MethodUtils.Log(CurrMacAddress + "开门结果OK");
                                    }
                                    else
                                    {
                                        showToast(jsonObjectCheck.getString("SuccessStr"));
                                    }

                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable e)
                            {

                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        });

            }
        }
        else
        {
            tv_keycount.setText(getResources().getString(R.string.openfailed));
            DisConnect();
        }

    }

    /**
     * 开门命令回调
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse()
    {
        @Override
        public void onResponse(int code)
        {
            // The write result is only logged; success is decided only by a notification in
            // mNotifyRsp.
            if (code == REQUEST_SUCCESS)
            {
                MethodUtils.Log("开门命令发送成功");
            }
            else
            {
                MethodUtils.Log("开门命令发送失败");
            }
        }
    };
    /**
     * Counts down MaxAutoSeconds in 1 s ticks; each tick shows whole seconds left, e.g. 3999 ms /
     * 1000 = 3, and onFinish closes the screen.
     */
    private CountDownTimer AutoClosetimer = new CountDownTimer(MaxAutoSeconds, 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            tv_keycount.setText(getResources().getString(R.string.WelcomeHome) + "\n(" + millisUntilFinished / 1000 + "秒后自动关闭窗口)");
        }

        @Override
        public void onFinish()
        {
            finish();
        }
    };

    //开门成功
    private void OpenSuccess()
    {
        CurrMacAddress = "";
        DurationSuccess();
        DisConnect();
        StopMsgReceive();
        // From now on StartOpening only shows the welcome toast, and the countdown closes the
        // screen.
        isopen = true;
        tv_keycount.setText(getResources().getString(R.string.WelcomeHome) + "\n(3秒后自动关闭窗口)");
        MediaPlayer player = null;
        player = MediaPlayer.create(this, R.raw.welcomehome);
        player.start();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        AutoClosetimer.start();
    }

    /**
     * 断开设备
     */
    private void DisConnect()
    {
        if (null != mDevice)
        {
            // Unregistering the status listener stops it from reconnecting; clearing mDevice means
            // a second call only resets mConnected.
            ClientManager.getClient().disconnect(mDevice.getAddress());
            ClientManager.getClient().unregisterConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
            mDevice = null;
        }
        // Reset so that the next attempt's connectDeviceIfNeeded makes a new connection.
        mConnected = false;
    }

    /**
     * 接收消息回调
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse()
    {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value)
        {
            // Any notification on the target characteristic counts as success; its bytes are not
            // inspected.
            if (service.equals(CurrmService) && character.equals(CurrmCharacter))
            {
                OpenSuccess();
            }
        }

        @Override
        public void onResponse(int code)
        {
            if (code == REQUEST_SUCCESS)
            {
                MethodUtils.Log("消息透传开始成功");
            }
            else
            {
                MethodUtils.Log("消息透传开启失败");
            }
        }
    };

    /**
     * 开始接收消息
     */
    private void StartMsgReceive()
    {
        // Subscribes on whichever device and characteristic are current.
        ClientManager.getClient().notify(CurrMacAddress, CurrmService, CurrmCharacter, mNotifyRsp);

    }

    private final BleUnnotifyResponse mUnnotifyRsp = new BleUnnotifyResponse()
    {
        @Override
        public void onResponse(int code)
        {
            if (code == REQUEST_SUCCESS)
            {
                MethodUtils.Log("消息已停止接收");
            }
            else
            {
                MethodUtils.Log("消息接收停止失败");
            }
        }
    };

    /**
     * 停止接收消息
     */
    private void StopMsgReceive()
    {
        ClientManager.getClient().unnotify(CurrMacAddress, CurrmService, CurrmCharacter, mUnnotifyRsp);
    }


    private WebView webView;//加载HTML的界面WebView

    private void loadWebViewUrl(String url)
    {
        // JavaScript is enabled before the first URL is loaded.
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {

                // 如果是跳转到其他手机应用程序
                if (url.startsWith("tel:"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                else if (url.contains("goapp.aspx"))
                {
                    finish();
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Any load error shows the same toast.
                showToast("加载失败...");
            }

            // 页面加载完成...
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Stops the scan and both timers and drops the link when the screen is destroyed, so
        // callbacks stop updating its views.
        ClientManager.getClient().stopSearch();
        if (updateTimer != null)
        {
            updateTimer.cancel();
            updateTimer = null;
        }
        AutoClosetimer.cancel();
        if (null != mDevice)
        {
            ClientManager.getClient().disconnect(mDevice.getAddress());
            ClientManager.getClient().unregisterConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
        }
        if (webView != null)
        {
            webView.destroy();
        }
        // Cookies are cleared when the screen closes, so web sessions opened here do not carry
        // over.
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        super.onDestroy();
    }
}
