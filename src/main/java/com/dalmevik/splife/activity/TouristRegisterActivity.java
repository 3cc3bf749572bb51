/*
 * Collects a phone number, SMS verification code and a password pair for a visitor sign-up, checks
 * them locally and sends them through NetService.Register. The code button goes through
 * NetService_Z.GetCode. A positive Status starts a 60-second countdown that keeps the button
 * disabled. Picking the resident or staff identity hands off to RegisterActivity with a "shenfen"
 * extra and closes this screen. A COMMUNITY_ID ClickEvent stores the chosen community's id and
 * name in communityId and tvComm, and communityId is then sent with every code request.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MenuAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.model.RegisterBean;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;
import com.dalmevik.splife.utils.MD5Helper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//游客注册页面
public class TouristRegisterActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Identity choice: rbOther is the visitor case handled here, while rbInhabitant and rbStaff
     * redirect to RegisterActivity.
     */
    private RadioGroup rgShenfen;//身份
    private EditText etPhone;//手机号
    private EditText etCode;//验证码
    private TextView tvGetCode;//获取验证码
    private EditText etPwd;//密码
    private EditText etConfirmPwd;//确认密码
    private TextView btnLogin;//登录按钮
    private TextView tvComm;
    private List<CommunityListModel> models = new ArrayList<>();
    /**
     * Stays "0" until a COMMUNITY_ID event arrives; getCode parses it with Integer.parseInt, so it
     * must always hold a decimal integer string.
     */
    private String communityId = "0";
    private TextView tv_zc;
    private TextView tv_ys;
    /**
     * Agreement checkbox that must be ticked before registerNet sends anything.
     */
    private CheckBox is_check;

    @Override
    protected int getContentView() {
        return R.layout.activity_tourist_register;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "新用户注册");
        rgShenfen = (RadioGroup) findViewById(R.id.rgshenfen);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvGetCode = (TextView) findViewById(R.id.tvCode);
        etPwd = (EditText) findViewById(R.id.etPass);
        etConfirmPwd = (EditText) findViewById(R.id.etConfirmPass);
        btnLogin = (TextView) findViewById(R.id.btn_login);
        tvComm = (TextView) findViewById(R.id.tvComminty);
        tv_zc = findViewById(R.id.tv_zc);
        tv_ys = findViewById(R.id.tv_ys);
        is_check = findViewById(R.id.is_check);

    }

    @Override
    protected void initData() {
        // Selecting rbOther keeps the visitor flow, because onCheckedChanged has no case for it
        // and so never redirects on this id.
        rgShenfen.check(R.id.rbOther);
    }

    @Override
    protected void initListener() {
        btnLogin.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.layoutNeighborhoods).setOnClickListener(this);
        rgShenfen.setOnCheckedChangeListener(this);
        tv_zc.setOnClickListener(this);
        tv_ys.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Besides register and get-code, tv_zc and tv_ys open the registration agreement and
        // privacy pages in a web view through RouteManager.
        switch (v.getId()) {
            case R.id.btn_login://注册
                registerNet();
                break;
            case R.id.tvCode://获取验证码
                getCode();
                break;
            case R.id.tv_ys:
                RouteManager.getInstance().toWebView(this, "https://cloud.appvendor.example//apphtml/PrivacyInfo.html");

                break;
            case R.id.tv_zc:
                RouteManager.getInstance().toWebView(this, "https://cloud.appvendor.example//AppHtml/RegInfo.html");
                break;
        }
    }

    /**
     * 注册网络请求
     */
    private void registerNet() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure with one toast; for example a
        // phone of "123" fails checkMobileNO, so the code and passwords are not looked at yet.
        if (StringUtil.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        if (!StringUtil.checkMobileNO(phone)) {
            showToast("手机号码格式不正确");
            return;
        }

        if (StringUtil.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (StringUtil.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (StringUtil.isEmpty(confirmPwd)) {
            showToast("请确认密码");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            showToast("两次密码输入的不一致");
            return;
        }
// The agreement is checked last, so a missing tick is only reported once every field is valid.
if (!is_check.isChecked()){
    showToast("请同意用户协议与隐私协议");
    return;
}
        NetService netService = new NetService();
        // Because confirmPwd equals pwd at this point, hashing either gives the same value; only
        // the MD5Helper.md5s result is sent, never the typed text.
        netService.Register(code, phone, MD5Helper.md5s(confirmPwd, 16), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The button stays disabled from subscription until onError or onComplete
                // re-enables it, so repeated taps cannot send a second registration while one is
                // running.
                showLoading("正在注册中...");
                btnLogin.setEnabled(false);
            }

            @Override
            public void onNext(String value) {
                cancelLoading();
                MethodUtils.Log("注册用户数据" + value);
                Gson gson = new Gson();
                RegisterBean model = new RegisterBean();
                model = gson.fromJson(value, RegisterBean.class);
                // A Status above zero means success and closes the screen; otherwise the server's
                // SuccessStr is shown and the user stays on the form.
                if (model.getStatus()>0) {
                    showToast("注册成功");
                    finish();
                }else {
                    showToast(model.getSuccessStr());
                }

            }

            @Override
            public void onError(Throwable e) {
                btnLogin.setEnabled(true);
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
                btnLogin.setEnabled(true);
                cancelLoading();
            }
        });

    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        // Only COMMUNITY_ID is handled here; every other event type is left to the base class call
        // above.
        switch (event.type) {
            case COMMUNITY_ID:
                // The event's data must be a CommunityListModel for this type, or the cast throws.
                CommunityListModel data = (CommunityListModel) event.data;
                communityId = String.valueOf(data.getCommunityID());
                tvComm.setText(data.getCommunityName());
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();

        if (StringUtil.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        if (!StringUtil.checkMobileNO(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        NetService_Z netService = new NetService_Z();
        // The loading dialog opens before the call and is closed in onNext or onError, since
        // onSubscribe and onComplete are empty here.
        showLoading("正在获取验证码...");
        // Sends the phone, a fixed 1 and the community id parsed from communityId.
        netService.GetCode(phone, 1, Integer.parseInt(communityId), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // A positive Status starts the countdown; otherwise SuccessStr is shown. A
                    // malformed reply is only printed to the log, with no toast.
                    if (jsonObject.getInt("Status") > 0) {
                        timer.start();

                    } else {
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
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


    /**
     * Builds a bottom-anchored dialog listing models through MenuAdapter, which receives the
     * dialog itself.
     */
    public void show() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleViewMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        MenuAdapter adapter = new MenuAdapter(dialog);
        recyclerView.setAdapter(adapter);
        adapter.getFlag(true);
        adapter.replaceAll(models);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Setting the width to the display width makes the sheet span the full screen.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        //设置Dialog从窗体底部弹出
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == rgShenfen) {
            // The intent is only started for the two identities below; each one also finishes this
            // activity so Back does not return to the visitor form.
            Intent intent = new Intent(TouristRegisterActivity.this, RegisterActivity.class);
            switch (checkedId) {
                case R.id.rbInhabitant:
                    intent.putExtra("shenfen", 0);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.rbStaff:
                    intent.putExtra("shenfen", 1);
                    startActivity(intent);
                    finish();
                    break;
            }
        }

    }


    /**
     * Runs 60000 ms in steps of 1000 ms; integer division turns millisUntilFinished 59400 into the
     * label "已发送(59s)".
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
            // Disabling on every tick keeps the button off for the whole countdown until onFinish
            // restores it.
            tvGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获得验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching tvGetCode after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }
}
