/*
 * Lets the user pay a shop an amount they type, through WeChat Pay, and previews a point figure as
 * they type. On load it fetches the shop's and the user's percentages, and each keystroke
 * multiplies the whole-number amount by both. Tapping pay builds an "AddShopOrder" request and
 * AES-encrypts it. When the server returns an order, the screen keeps the order's number, ID and
 * community and passes the number to WxPayUtil. The outcome arrives as a "PayResult" broadcast,
 * registered in initView and unregistered in onDestroy, which shows a message and closes the
 * screen, first opening the payment list on success.
 */
package com.dalmevik.splife.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.AESOperator;
import com.dalmevik.splife.common.AesEncryptConfig;
import com.dalmevik.splife.common.AppVcodeManger;
import com.dalmevik.splife.common.GsonUtil;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.life_orderNoModel;
import com.dalmevik.splife.model.shop_userPointModel;
import com.dalmevik.splife.payutil.PayResultInterface;
import com.dalmevik.splife.payutil.WxPayUtil;
import com.dalmevik.splife.service.AesRequestDataModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay_myLifes_ServiceActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private TextView tv_liftname;
    private EditText et_yundou;
    private String name,namemd5;
    private TextView my_getyundou;
    private ImageView ivWeChat, iv_title_left;
    private int PayType = 1; // 1微信
    /**
     * Percentages with the "%" stripped and rounded to two decimals by stringToDouble. Both stay 0
     * until GetTakePoint succeeds, so the preview shows 0 before then.
     */
    private double GetuserPoint, GetshopPoint;
    private TextView tv_mypay;
    /**
     * Read from the "zhekou" intent extra, defaulting to 1, and sent as ShopID in every request.
     */
    private int shopid;
    /**
     * Filled from the AddShopOrder response in getpayOrder and read back by LoadOrder; they keep
     * the values of the most recent order only.
     */
    private int PayOrderCommunityID, PayOrderID;
    private String PayOrderNO;
    private int typen = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_my_lifes__service;
    }

    @Override
    protected void initView() {
        this.initTitle(R.drawable.ic_back, "付款");
        tv_liftname = findViewById(R.id.tv_liftname);
        my_getyundou = findViewById(R.id.my_getyundou);
        tv_mypay = findViewById(R.id.tv_mypay);
        et_yundou = findViewById(R.id.et_yundou);
        iv_title_left = findViewById(R.id.iv_title_left);
        ivWeChat = findViewById(R.id.ivWeChat);
        this.name = this.getIntent().getStringExtra("name");
        // Must run before initData, since GetTakePoint sends shopid.
        this.shopid = this.getIntent().getIntExtra("zhekou",1);
        // Registered here so the receiver is already listening when WxPayUtil reports back;
        // onDestroy undoes it.
        registerBoradcastReceiver();

    }

    @Override
    protected void initData() {
        ivWeChat.setSelected(true);
        this.tv_liftname.setText("向 " + name + " 付款");
        // Asynchronous: the preview in onTextChanged uses 0 for both percentages until this
        // response fills them.
        GetTakePoint(UserManager.getInstance().getUserModel().getCommunityID());
    }

    /**
     * 获取折扣接口
     */
    private void GetTakePoint(int CommunityID) {
        NetService netService = new NetService();
        // The response is parsed straight into shop_userPointModel; on status 1 both percentages
        // are stored, otherwise only the server's message is shown.
        netService.GetTakePoint(this.shopid, CommunityID, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Log.i("Dalmevik", "折扣接口数据" + value);
                Gson gson = new Gson();
                shop_userPointModel userPointModel = gson.fromJson(value, shop_userPointModel.class);
                if (userPointModel.getStatus() == 1) {
                    // A value such as "8.456%" becomes "8.456" and then 8.46.
                    GetshopPoint = stringToDouble(userPointModel.getData().getShopTakePoint().toString().replace("%", ""));
                    GetuserPoint = stringToDouble(userPointModel.getData().getUserTakePoint().toString().replace("%", ""));

                } else {
                    showToast(userPointModel.getSuccessStr() + "");
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Dalmevik", "错误" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 获取订单号
     */
    private void getpayOrder() {
        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();
        AesRequestDataModel aesRequestDataModel = new AesRequestDataModel();
        aesRequestDataModel.setAction("AddShopOrder");
        aesRequestDataModel.setVcode(AppVcodeManger.AppVCode());
        // Only this emptiness check trims; the parse below uses the raw text.
        if (et_yundou.getText().toString().trim().equals("")) {
            showToast("金额不能为空");
        } else {
            double price = Double.valueOf(et_yundou.getText().toString());
            // Blocks a zero amount such as "0" or "0.00" before any request is sent.
            if (price == 0) {
                showToast("金额不能为0");
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("UserID", userModel.getUserID());
                    jsonObject.put("ShopID", shopid);
                    jsonObject.put("CommunityID", userModel.getCommunityID());
                    jsonObject.put("Price", price);
                    // Always 1 (WeChat) in the shown code, set by the field default or by the
                    // layoutWeChat click case.
                    jsonObject.put("PayType", this.PayType);
                } catch (JSONException e) {

                }

                aesRequestDataModel.setData(jsonObject.toString());
                // The action, vcode and JSON data are wrapped in one model, serialized with Gson,
                // and the whole string is encrypted with the shared key and IV.
                String data = GsonUtil.GsonString(aesRequestDataModel);
                Log.i("Dalmevik", "支付数据明文-" + data);
                AESOperator aesOperator = new AESOperator();
                try {
                    // If encryption throws, the stack trace is printed and data keeps the
                    // unencrypted string that is sent next.
                    data = aesOperator.Encrypt(data, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Dalmevik", "支付数据加密-" + data);
                NetService netService = new NetService();
                netService.ResquestData(data, new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        Log.i("Dalmevik", "支付接口数据" + value);
                        Gson gson = new Gson();
                        life_orderNoModel orderNoModel = gson.fromJson(value, life_orderNoModel.class);
                        // Payment starts only with status 1 and a non-null data block; any other
                        // reply just shows the server's message.
                        if (orderNoModel.getStatus() == 1 && orderNoModel.getData() != null) {
//                            临时存储单号供回传接口使用
                            PayOrderNO = orderNoModel.getData().getPayOrderNO();
                            PayOrderCommunityID = orderNoModel.getData().getCommunityID();
                            PayOrderID = orderNoModel.getData().getPayOrderID();
                            SendWePay(orderNoModel.getData().getPayOrderNO());
                        } else {
                            showToast(orderNoModel.getSuccessStr() + "");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Dalmevik", "错误" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * 微信回传接口
     * @param orderNo 订单号
     * @param tradeno 微信交易单号
     */
    private void LoadOrder(String orderNo, String tradeno) {
        AesRequestDataModel aesRequestDataModel = new AesRequestDataModel();
        aesRequestDataModel.setAction("ShopOrderOk");
        aesRequestDataModel.setVcode(AppVcodeManger.AppVCode());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ShopID", this.shopid);
            // Uses the community returned with the order, not the user's own, plus the stored
            // order number and ID; the orderNo parameter is not read.
            jsonObject.put("CommunityID",this.PayOrderCommunityID);
            jsonObject.put("TradeNO",tradeno);
            jsonObject.put("PayOrderNO",PayOrderNO);
            jsonObject.put("PayOrderID",PayOrderID);
        } catch (JSONException e) {

        }

        aesRequestDataModel.setData(jsonObject.toString());
        String data = GsonUtil.GsonString(aesRequestDataModel);
        Log.i("Dalmevik", "回传支付数据明文-" + data);
        AESOperator aesOperator = new AESOperator();
        try {
            data = aesOperator.Encrypt(data, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Dalmevik", "回传支付数据加密-" + data);
        NetService netService = new NetService();
        netService.ResquestData(data, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Log.i("Dalmevik", "回传支付接口数据" + value);
                Gson gson = new Gson();
                life_orderNoModel orderNoModel = gson.fromJson(value, life_orderNoModel.class);
                // Both branches show the server's message; the status only decides the branch.
                if (orderNoModel.getStatus() == 1 && orderNoModel.getData() != null) {
                    showToast(orderNoModel.getSuccessStr() + "");
                } else {
                    showToast(orderNoModel.getSuccessStr() + "");

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Dalmevik", "错误" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * 发起微信支付
     *
     * @param orderNo 订单号
     */
    private void SendWePay(String orderNo) {
        // The activity is passed both as the context and as a second argument, with the mode value
        // 2, and WxPayUtil starts the WeChat request itself.
        WxPayUtil wxPayUtil = new WxPayUtil(Pay_myLifes_ServiceActivity.this, orderNo, Pay_myLifes_ServiceActivity.this,2);
        wxPayUtil.WxPayNow();
    }


    /**
     * 动态注册支付结果广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PayResult");
        Log.i("Dalmevik","注册广播");
        // On TIRAMISU and later a dynamic receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED means only this app can deliver "PayResult".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * 定义广播 用于接收支付结果
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PayResult")) {
                HashMap<String, Object> hashMap = new HashMap<>();
                Log.i("Dalmevik", "回传" + intent.getIntExtra("Status", 0));
                // A missing "Status" extra defaults to 0 and takes the failure path; any positive
                // value counts as success.
                if (intent.getIntExtra("Status", 0) > 0) {
                    hashMap.put("Message", intent.getStringExtra("Message"));
                    // Always passes 0, so PaySuccess takes its first branch.
                    payResultInterface.PaySuccess(hashMap, 0);
                } else {
                    hashMap.put("Message", intent.getStringExtra("Message"));
                    payResultInterface.PayFailed(hashMap, 2);

                }
            }

        }

    };

    private PayResultInterface payResultInterface = new PayResultInterface() {
        @Override
        public void PaySuccess(HashMap<String, Object> type, Integer status) {
            // With status 0 it shows the message, opens the payment list and then finishes, so
            // back navigation does not return to this form.
            if(status == 0){
                showToast(type.get("Message").toString());
                RouteManager.getInstance().toMy_payListActivity(Pay_myLifes_ServiceActivity.this);
                Pay_myLifes_ServiceActivity.this.finish();
                Log.i("Dalmevik","回传支付成功");
            }else {
                showToast(type.get("Message").toString());
                Log.i("Dalmevik","回传支付取消/失败");
                finish();
            }

        }

        @Override
        public void PayFailed(HashMap<String, Object> type, Integer status) {
            // String concatenation turns a missing "Message" into "null" instead of throwing,
            // unlike the toString calls in PaySuccess.
            showToast(type.get("Message")+"");
            Pay_myLifes_ServiceActivity.this.finish();
        }
    };

    @Override
    protected void initListener() {
        this.iv_title_left.setOnClickListener(this);
        this.et_yundou.addTextChangedListener(this);
        // Only the back arrow and pay button get this listener here.
        this.tv_mypay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                this.finish();
                break;
            case R.id.layoutWeChat:
                this.PayType = 1;
                setCheck(ivWeChat);
                break;
            case R.id.tv_mypay:
                // Each tap creates a new order request; nothing here blocks repeated taps while a
                // request is pending.
                getpayOrder();
                break;
            default:
                break;
        }
    }

    private void setCheck(ImageView img) {

        // Marks only the WeChat image as selected, since it is the only payment choice.
        if (img == ivWeChat) {
            ivWeChat.setSelected(true);

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input resets the preview to "0" and shows the hint rather than computing.
        if (et_yundou.getText().toString().trim().equals("")) {
            et_yundou.setHint("请输入金额");
            my_getyundou.setText("0");
        } else {
            int moneys;
            try {
                // The amount is truncated to a whole number before scaling: "12.9" counts as 12,
                // and unparsable text counts as 0.
                moneys = Double.valueOf(this.et_yundou.getText().toString()).intValue();
            } catch (NumberFormatException e) {
                moneys = 0;
            }
            // The two 0.01 factors turn the percentages into fractions, and 100 scales the amount
            // up. For example, an amount of 100 with a shop value of 20 and a user value of 50
            // gives 100 × 0.2 × 100 × 0.5 = 1000.
            double ym = moneys * (GetshopPoint * 0.01) * 100 * (GetuserPoint * 0.01);
            // The cast truncates toward zero, so a result of 7.9 is shown as 7.
            int ymm = (int)ym;
            this.my_getyundou.setText("" + ymm);
        }
    }

    /**
     * Rounds a decimal string to two places by formatting and reparsing it. "8.456" becomes "8.46"
     * and then 8.46. Locale.US keeps '.' as the separator so Double.valueOf can parse the result,
     * and "#.00" turns 0.5 into ".50", which still parses.
     */
    public static double stringToDouble(String str){
        double a = Double.valueOf(str);
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // 将 double 格式化为指定的字符串
        String filesize = df.format(a);
        // 第二步：字符串转double
        double b = Double.valueOf(filesize);
        return b;
    }

    @Override
    protected void onDestroy() {
        // The field is set at construction and never reassigned, so this check always passes; the
        // receiver registered in initView is removed before the activity is torn down.
        if(mBroadcastReceiver!=null){
            this.unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }
}
