/*
 * Binds a phone number to the account identified by the unionId and token extras from the
 * launching intent, then logs in with that number. Clicks go through onClick to either getCode or
 * BindMobileNo. getCode validates the phone and requests a verification code; on success it starts
 * a 60-second countdown that blocks repeat requests. BindMobileNo validates every field and sends
 * the bind request with the password hashed by MD5Helper. On bind status 1 it passes the same
 * hashed password to Login. Login stores the user, posts three refresh events, opens the main
 * screen and finishes this one.
 */
package com.dalmevik.splife.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.login.LoginManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommunityLy;
import com.dalmevik.splife.model.CommunityLyStaff;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.WxLoginBindMobileBean;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;
import com.dalmevik.splife.utils.MD5Helper;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BindMobileNO extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPwd;
    private EditText etConfirmPwd;
    private TextView btnLogin;
    String UserID = "";
    String token = "";
    String unionId = "";

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "绑定手机号码");
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvGetCode = (TextView) findViewById(R.id.tvCode);
        etPwd = (EditText) findViewById(R.id.etPass);
        etConfirmPwd = (EditText) findViewById(R.id.etConfirmPass);
        btnLogin = (TextView) findViewById(R.id.btn_login);
        // These extras are read once in initView; BindMobileNo later requires unionId and token to
        // be non-empty before it calls the server.
        unionId = getIntent().getStringExtra("unionId");
        UserID = getIntent().getStringExtra("UserID");
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected void initListener() {
        btnLogin.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bindmobileno;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Only the bind button and the code label register this activity as listener, so these two
        // ids are the only cases.
        switch (view.getId()) {
            case R.id.btn_login://绑定操作

                BindMobileNo();
                break;
            case R.id.tvCode://获取验证码
                getCode();
                break;
        }
    }

    /*
    *  绑定手机号码
    * */
    private void BindMobileNo() {
        String strPhone = etPhone.getText().toString().trim();
        String strCode = etCode.getText().toString().trim();
        String strPwd = etPwd.getText().toString().trim();
        String strConfirmPwd = etConfirmPwd.getText().toString().trim();
        // Checks run in order and only the first failure is shown. For example, a valid phone with
        // an empty code shows "验证码不能为空" without checking the passwords.
        if (StringUtil.isEmpty(strPhone)) {
            showToast("手机号码不能为空");
        } else if (!StringUtil.checkMobileNO(strPhone)) {
            showToast("手机号码格式不正确");
        } else if (StringUtil.isEmpty(strCode)) {
            showToast("验证码不能为空");
        } else if (StringUtil.isEmpty(strPwd)) {
            showToast("请输入密码");
        } else if (StringUtil.isEmpty(strConfirmPwd)) {
            showToast("请确认密码");
        } else if (!strPwd.equals(strConfirmPwd)) {
            showToast("两次密码输入的不一致");
        } else if (unionId.equals("") || token.equals("")) {
            showToast("登录信息来路异常，请退出重新授权");
        } else {
            NetService netService = new NetService();
            // The confirm password is hashed with MD5Helper.md5s(..., 16). The same call is
            // repeated for Login, so the login sends exactly the credential that was just bound.
            netService.WxLoginBindMobileNo(unionId, strPhone, MD5Helper.md5s(strConfirmPwd, 16), token, strCode, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The loading dialog opens on subscription and is dismissed in onNext, onError
                    // and onComplete, so every terminal path closes it.
                    showLoading("正在绑定...");
                }

                @Override
                public void onNext(String s) {
                    cancelLoading();

                    MethodUtils.Log("绑定结果" + s);

                    Gson gson = new Gson();
                    WxLoginBindMobileBean wxLoginBindMobileBean = new WxLoginBindMobileBean();
                    wxLoginBindMobileBean = gson.fromJson(s, WxLoginBindMobileBean.class);
                    // Only status 1 counts as bound; any other status shows the server's
                    // SuccessStr text as the message and leaves the form as it is.
                    if (wxLoginBindMobileBean.getStatus() == 1) {
                        //绑定成功，直接登陆
                        Login(strPhone, MD5Helper.md5s(strConfirmPwd, 16));
                    } else {
                        showToast(wxLoginBindMobileBean.getSuccessStr());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only closes the dialog; no message is shown here.
                    cancelLoading();
                }

                @Override
                public void onComplete() {

                    cancelLoading();
                }
            });
        }
    }

    /*
    *  完成移动登陆到绑定到成功后
    *
    * */
    private void Login(String strPhone, String strPassword) {
        // The device token held by UserManager is sent together with the hashed phone credentials
        // and the literal 1.
        String device_token = UserManager.getInstance().GetToken();
        NetService service = new NetService();
        service.AppLogin(strPhone, strPassword, device_token, 1, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("登录中，请稍后...");
            }

            @Override
            public void onNext(String s) {
                cancelLoading();

                // A null or empty response is ignored with no message.
                if (s != null && !s.equals("")) {
                    try {
                        MethodUtils.Log("登陆json" + s);
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("Status") == 1) {//登陆成功
                            // The value is discarded, but getString throws JSONException when the
                            // key is absent, which sends control to the catch below.
                            jsonObject.getString("SuccessStr");
                            JSONObject data = jsonObject.getJSONObject("Data");
                            if (data != null) {
                                // Only UserStatus 1 leads anywhere; any other value leaves the
                                // screen open with no message.
                                if (data.getInt("UserStatus") == 1) {
                                    //正常，登陆成功，保存用户信息
                                    new LoginManager().SaveLoginUser(data);//用户信息
                                    MethodUtils.Log("登陆信息存储成功");
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOMECommunity, null, null));
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateCommuntityMenus, null, null));
                                    RouteManager.getInstance().toMainActivity(Activity_BindMobileNO.this);//进入主页
                                    // Finishing removes the bind screen, so going back from the
                                    // main screen does not return here.
                                    Activity_BindMobileNO.this.finish();
                                }
                            }
                        } else {//登陆失败
                            cancelLoading();
                            showToast(jsonObject.getString("SuccessStr"));
                        }
                    } catch (JSONException e) {
                        cancelLoading();
                        showToast("登录异常" + e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Runs for 60000 ms, ticking every 1000 ms. Integer division shows whole seconds: a tick at
     * 42500 ms remaining shows "已发送(42s)". The label stays disabled until onFinish re-enables it
     * and restores its text. The timer only starts from getCode, after initView has assigned
     * tvGetCode.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvGetCode.setText("已发送(" + l / 1000 + "s)");
            tvGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获得验证码");
        }
    };

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            showToast("手机号码不能为空");
        } else {

            if (!StringUtil.checkMobileNO(phone)) {
                showToast("手机号码格式不正确");
            } else {
                NetService_Z netService_z = new NetService_Z();
                // The dialog is shown before the call, not in onSubscribe, and the success, error
                // and parse paths each close it.
                showLoading("正在获取验证码...");
                // Integer.parseInt("0") evaluates to 0, so the arguments are the phone, 4 and 0.
                netService_z.GetCode(phone, 4, Integer.parseInt("0"), new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any positive status starts the countdown, unlike the bind result,
                            // which needs exactly 1. On failure the label stays enabled so the
                            // user can retry.
                            if (jsonObject.getInt("Status") > 0) {
                                timer.start();
                            } else {
                                showToast(jsonObject.getString("SuccessStr"));
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed. The countdown does not start
                            // and no message appears.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

}
