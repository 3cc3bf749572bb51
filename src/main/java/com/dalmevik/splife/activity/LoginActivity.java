/*
 * Signs the user in by phone and password or through WeChat, and hands a signed-in user to the
 * main screen. Both paths end in LoginSuccess, which stores the user, broadcasts refresh events
 * over EventBus and closes this screen. The WeChat path runs in three steps: a SendAuth request
 * from onClick, the authorization code coming back as a codeid event, then GetUnionid and WxLogin
 * as chained network calls. isFinishMain is read once in initView and only matters on the back
 * key.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.login.LoginManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.MD5Helper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号与密码登录、新用户注册、忘记密码、微信登录。
 * isFinishMain: when true (after the password was changed) leaving without signing in closes the
 * app's main screen too.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPass;
    private IWXAPI api;
    private boolean isFinishMain;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "登录");
        etPhone = (EditText) findViewById(R.id.etPhone);
        etPass = (EditText) findViewById(R.id.etPass);
        // Defaults to false, so a caller that passes no extra never closes the main screen on
        // back.
        isFinishMain = getIntent().getBooleanExtra("isFinishMain", false);
    }

    @Override
    protected void initData() {
        // The API object is created and registered here, and onClick still checks it for null
        // before sending the WeChat request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);
        findViewById(R.id.tvForgetPass).setOnClickListener(this);
        findViewById(R.id.tvWxLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = etPhone.getText().toString().trim();
                String pass = etPass.getText().toString().trim();
                // Checks run in order and only the first failure is shown: empty phone, then phone
                // format, then empty password. Because of trim, a password of only spaces counts
                // as empty, and outer spaces never reach the hash.
                if (StringUtil.isEmpty(phone)) {
                    showToast("手机号码不能为空");
                } else if (!StringUtil.checkMobileNO(phone)) {
                    showToast("手机号码格式不正确");
                } else if (StringUtil.isEmpty(pass)) {
                    showToast("请输入密码");
                } else {
                    // The password goes through MD5Helper.md5s with 16 before it is sent, so the
                    // typed text itself is not part of the request.
                    Login(phone, MD5Helper.md5s(pass, 16));
                }
                break;
            case R.id.tvRegister:
                // 0 and an empty string are passed straight to the register route.
                RouteManager.getInstance().toRegisterActivity(this, 0, "");
                break;
            case R.id.tvForgetPass:
                RouteManager.getInstance().toForgetPassActivity(this);
                break;
            case R.id.tvWxLogin:
                // Without an installed WeChat client no request is sent. An authorization code is
                // handled later in onEventMainThread when a codeid event arrives.
                if (api != null && api.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    api.sendReq(req);
                } else {
                    showToast("用户未安装微信");
                }
                break;
        }
    }

    /**
     * 手机号登录，成功后保存用户并进入主页
     */
    private void Login(String strPhone, String strPassword) {
        // GetToken and the constant 1 are forwarded unchanged with the phone and the hashed
        // password. The loading dialog opens on subscribe, and whichever of onNext, onError or
        // onComplete runs closes it.
        new NetService().AppLogin(strPhone, strPassword, UserManager.getInstance().GetToken(), 1, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("登录中，请稍后...");
            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success needs both Status 1 and Data.UserStatus 1. Status 1 with any other
                    // UserStatus, like any other Status, only shows the server's SuccessStr. A
                    // missing key or a malformed body lands in the 登录异常 toast.
                    if (jsonObject.getInt("Status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("Data");
                        if (data.getInt("UserStatus") == 1) {
                            LoginSuccess(data);
                        } else {
                            showToast(jsonObject.getString("SuccessStr"));
                        }
                    } else {
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    showToast("登录异常" + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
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
     * Stores the user from data first, then posts four refresh events and opens the main screen
     * before finishing. MainActivity answers UpdateCommuntityMenus by posting HOMEDATA in turn. A
     * JSONException thrown here reaches the caller's catch and shows as 登录异常, which leaves this
     * screen open.
     */
    private void LoginSuccess(JSONObject data) throws JSONException {
        new LoginManager().SaveLoginUser(data);
        MethodUtils.Log("登陆信息存储成功");
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOGIN_SUCCESS, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOMECommunity, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateCommuntityMenus, null, null));
        RouteManager.getInstance().toMainActivity(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // This runs only when isFinishMain was passed and nobody is signed in. EXIT_APP makes
        // MainActivity finish, so backing out leaves neither screen. super still runs, so this
        // screen closes in every case.
        if (isFinishMain && !UserManager.getInstance().isLogin()) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.EXIT_APP, null, null));
        }
        super.onBackPressed();
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        // The event's data is cast to String and used as the authorization code. The literal
        // "error" marks a failed authorization and stops there.
        if (event.type == ClickEvent.Type.codeid) {
            String code = (String) event.data;
            if ("error".equals(code)) {
                showToast("微信登录授权失败");
            } else {
                GetUnionid(code);
            }
        }
    }

    /**
     * 微信授权码换取微信用户信息，再以微信登录
     */
    private void GetUnionid(String code) {
        // The loading dialog opened here is not closed in onComplete. On success it stays up
        // through the chained WxLogin call, whose onNext or onError closes it. Every failure
        // branch here closes it itself.
        new NetService().GetUnionid(code, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("登录中，请稍后...");
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("Status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("Data");
                        // All four keys must be present. A missing one throws and ends in the
                        // authorization-failed toast without calling WxLogin.
                        WxLogin(data.getString("unionid"), data.getString("openid"),
                                data.getString("headimgurl"), data.getString("nickname"));
                    } else {
                        cancelLoading();
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    cancelLoading();
                    showToast("微信登录授权失败");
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

    /**
     * A WeChat account with a bound phone signs in at once (Status 1); one without (Status 2) binds
     * a phone first.
     */
    private void WxLogin(final String unionId, String openid, String headimgurl, String nickname) {
        // unionId is final because the anonymous observer reads it for the bind route.
        new NetService().WxLogin(unionId, openid, headimgurl, nickname, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Status 1 is a full login. Status 2 sends the user to phone binding with the
                    // returned UserID as a string, the token and the unionid. Any other Status
                    // shows SuccessStr. This screen stays open in the Status 2 case.
                    if (jsonObject.getInt("Status") == 1) {
                        LoginSuccess(jsonObject.getJSONObject("Data"));
                    } else if (jsonObject.getInt("Status") == 2) {
                        JSONObject data = jsonObject.getJSONObject("Data");
                        RouteManager.getInstance().toWxLoginBindMobileNO(LoginActivity.this,
                                String.valueOf(data.getInt("UserID")), data.getString("token"), unionId);
                    } else {
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    showToast("登录异常" + e.getMessage());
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
}
