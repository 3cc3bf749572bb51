/*
 * Lets the signed-in user give 云豆 points to another user found by phone number. On start,
 * getMyintegral loads the current balance into my_jifen. The button checks the entered amount
 * against that balance, then getuser validates the input and looks up the recipient, showing a
 * confirmation popup. Confirming calls givejifeng, which sends the transfer, refreshes
 * My_integralActivity through its static reference and closes this screen. Every request is an
 * AesRequestDataModel (action, vcode, JSON data) serialized by GsonUtil, AES-encrypted with the
 * AesEncryptConfig key and IV, and sent as one string through NetService.ResquestData; each reply
 * is parsed with Gson.
 */
package com.dalmevik.splife.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.AESOperator;
import com.dalmevik.splife.common.AesEncryptConfig;
import com.dalmevik.splife.common.AppVcodeManger;
import com.dalmevik.splife.common.GsonUtil;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyintegralModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.get_userModel;
import com.dalmevik.splife.service.AesRequestDataModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class Gift_integralActivity extends BaseActivity implements View.OnClickListener {
    /**
     * my_jifen serves as both display and data: onClick parses its text back to an int for the
     * balance check.
     */
    private TextView my_jifen, bt_Gift_integral;
    private EditText ed_phone, ed_jifen;
    private String usertext;
    /**
     * Created in getuser's lookup reply and dismissed in givejifeng's reply, so a transfer depends
     * on the lookup having built it first.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getContentView() {
        return R.layout.activity_gift_integral;
    }

    @Override
    protected void initView() {
        my_jifen = (TextView) findViewById(R.id.my_jifen);
        bt_Gift_integral = (TextView) findViewById(R.id.bt_Gift_integral);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_jifen = (EditText) findViewById(R.id.ed_jifen);
        initTitle(R.drawable.ic_back, "赠送云豆");
    }

    @Override
    protected void initData() {
        getMyintegral();
    }

    @Override
    protected void initListener() {
        bt_Gift_integral.setOnClickListener(this);
    }

    private void getuser() {
        UserModel usermodel = new UserModel();
        UserModel userModelInfo = UserManager.getInstance().getUserModel();
        Log.d("Dalmevik", userModelInfo.getPhone());
        int tvjifen;
        // The amount is read untrimmed, and an empty field becomes 0, so the zero check below
        // catches both an empty entry and a typed "0".
        String usertext = ed_jifen.getText().toString();
        if (usertext.equals("")) {
            tvjifen = 0;
        } else {
            tvjifen = Integer.valueOf(ed_jifen.getText().toString());
        }
        // Checks run in order and only the first failure is toasted: empty phone, empty amount,
        // zero amount, then a phone equal to the signed-in user's own number.
        if (ed_phone.getText().toString().trim().equals("")) {
            showToast("手机号不能为空");
        } else if (ed_jifen.getText().toString().trim().equals("")) {
            showToast("赠送云豆不能为空");
        } else if (tvjifen == 0) {
            showToast("赠送云豆不能为0");
        } else if (ed_phone.getText().toString().trim().equals(userModelInfo.getPhone())) {
            showToast("您不能把云豆赠送给自己！！");
        } else {
            AesRequestDataModel requestmodel = new AesRequestDataModel();
            requestmodel.setAction("GetUserInfoByPhone");
            requestmodel.setVcode(AppVcodeManger.AppVCode());
            JSONObject jso = new JSONObject();
            try {
                jso.put("Phone", ed_phone.getText().toString());
            } catch (JSONException e) {

            }
            requestmodel.setData(jso.toString());
            String JsonStr = GsonUtil.GsonString(requestmodel);
            Log.i("Dalmevik", "用户信息数据明文-" + JsonStr);
            AESOperator aesOperator = new AESOperator();
            // the request is not sent if encryption fails
            String encryptStr;
            try {
                // Encryption uses the shared key and IV from AesEncryptConfig; if it throws, the
                // method returns before the loading indicator is shown, so none is left spinning.
                encryptStr = AESOperator.Encrypt(JsonStr, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            showLoading(getResources().getString(R.string.load_more));
            Log.i("Dalmevik", "用户信息数据加密-" + encryptStr);
            new NetService().ResquestData(encryptStr, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    cancelLoading();
                    Log.i("Dalmevik", "用户信息接口数据" + s);
                    final get_userModel model = new Gson().fromJson(s, get_userModel.class);

                    View view = LayoutInflater.from(Gift_integralActivity.this).inflate(R.layout.item_popwindow_give, null);
                    // Dims the activity to half opacity while the popup is open; the dismiss
                    // listener below restores full opacity however the popup closes.
                    darkenBackground(0.5f);
                    // The popup is focusable, so a tap outside or the back key also dismisses it
                    // and fires the listener.
                    popupWindow = new PopupWindow(view, 850, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            darkenBackground(1f);
                        }
                    });
                    TextView tv_message_pop = (TextView) view.findViewById(R.id.tv_message_pop);
                    TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
                    TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, -100);
                    // Status 1 means a user was found, and only then does OK get a listener, with
                    // the recipient's name shown. Otherwise only the cancel button does anything.
                    if (model.getStatus() == 1) {
                        tv_message_pop.setText("您将赠送云豆给如下用户" + "\n" + "  " + model.getData().getUserName() + "\n" + "请确认对方身份");
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The amount is read from the field again at confirmation time,
                                // and the recipient ID comes from the lookup reply captured in
                                // model.
                                int tvjifen = Integer.valueOf(ed_jifen.getText().toString());
                                int userformid = model.getData().getUserID();
                                givejifeng(userformid, tvjifen);
                            }
                        });
                    } else {
                        tv_message_pop.setText("您输入的手机号未查询到任何用户，请确认");
                    }
                    tv_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            darkenBackground(1f);
                            popupWindow.dismiss();
                        }
                    });

                }

                @Override
                public void onError(Throwable e) {
                    cancelLoading();
                    Log.i("Dalmevik", "错误" + e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });

        }
    }

    /**
     * Sets the whole window's alpha, where 0.5f dims and 1f restores. FLAG_DIM_BEHIND is added on
     * every call and never cleared.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the signed-in user's UserID as the giver, the looked-up UserFormUserID as the
     * receiver, and Point as the amount.
     */
    private void givejifeng(int UserFormUserID, int Point) {
        UserModel usermodel = new UserModel();
        UserModel userModelInfo = UserManager.getInstance().getUserModel();
        AesRequestDataModel requestmodel = new AesRequestDataModel();
        requestmodel.setAction("SendPoint");
        requestmodel.setVcode(AppVcodeManger.AppVCode());
        JSONObject jso = new JSONObject();
        try {
            jso.put("UserID", userModelInfo.getUserID());
            jso.put("UserFormUserID", UserFormUserID);
            jso.put("Point", Point);
        } catch (JSONException e) {

        }
        requestmodel.setData(jso.toString());
        String JsonStr = GsonUtil.GsonString(requestmodel);
        Log.i("Dalmevik", "赠送数据明文-" + JsonStr);
        AESOperator aesOperator = new AESOperator();
        // the request is not sent if encryption fails
        String encryptStr;
        try {
            encryptStr = AESOperator.Encrypt(JsonStr, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        showLoading(getResources().getString(R.string.load_more));
        Log.i("Dalmevik", "赠送数据加密-" + encryptStr);
        new NetService().ResquestData(encryptStr, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                Log.i("Dalmevik", "赠送接口数据" + s);
                MyintegralModel model = new Gson().fromJson(s, MyintegralModel.class);
                // Status 3 and every other status both dismiss the popup and toast the server
                // text; only the order differs. After any reply, the balance and point log of
                // My_integralActivity are reloaded through My_integralActivityThis, which must
                // already be set by that activity, and then this screen finishes.
                if (model.getStatus() == 3) {
                    showToast(model.getSuccessStr().toString());
                    popupWindow.dismiss();
                } else {
                    popupWindow.dismiss();
                    showToast(model.getSuccessStr().toString());
                }
                My_integralActivity.My_integralActivityThis.getMyintegral();
                My_integralActivity.My_integralActivityThis.GetUserPointLogList();

                finish();
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                Log.i("Dalmevik", "错误" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the balance without a loading indicator; my_jifen changes only on Status 1, so
     * otherwise it keeps its layout text.
     */
    private void getMyintegral() {
        UserModel usermodel = new UserModel();
        UserModel userModelInfo = UserManager.getInstance().getUserModel();
        AesRequestDataModel requestmodel = new AesRequestDataModel();
        requestmodel.setAction("GetRemainPointS");
        requestmodel.setVcode(AppVcodeManger.AppVCode());
        JSONObject jso = new JSONObject();
        try {
            jso.put("UserID", userModelInfo.getUserID());
        } catch (JSONException e) {

        }
        requestmodel.setData(jso.toString());
        String JsonStr = GsonUtil.GsonString(requestmodel);
        Log.i("Dalmevik", "tostring数据明文-" + JsonStr);
        AESOperator aesOperator = new AESOperator();
        // the request is not sent if encryption fails
        String encryptStr;
        try {
            encryptStr = AESOperator.Encrypt(JsonStr, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.i("Dalmevik", "tostring数据加密-" + encryptStr);
        new NetService().ResquestData(encryptStr, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i("Dalmevik", "接口数据" + s);
                MyintegralModel model = new Gson().fromJson(s, MyintegralModel.class);
                if (model.getStatus() == 1) {
                    // The data's toString becomes the balance text that onClick later parses with
                    // Integer.valueOf, so it must print as a plain integer.
                    my_jifen.setText(model.getData().toString());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_Gift_integral:
                int tvjifen;
                String usertext = ed_jifen.getText().toString();
                // Compares the amount with the displayed balance before any lookup. For example, a
                // balance of "120" with "150" entered shows the not-enough toast, while "100" goes
                // on to getuser. An empty entry counts as 0 and passes here; getuser then rejects
                // it.
                if (usertext.trim().equals("")) {
                    tvjifen = 0;
                } else {
                    tvjifen = Integer.valueOf(ed_jifen.getText().toString());
                }
                int mtvjifen = Integer.valueOf(my_jifen.getText().toString());
                if (tvjifen > mtvjifen) {
                    showToast("您的云豆不足，无法赠送");
                } else {
                    getuser();
                }

                break;

        }
    }
}
