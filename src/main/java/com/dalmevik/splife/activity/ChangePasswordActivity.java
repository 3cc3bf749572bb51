/*
 * Changes the logged-in user's password. onClick checks the three fields in order and only then
 * calls updatePsw. updatePsw sends the user ID, the old and new passwords passed through
 * MD5Helper.md5s, and the session token. A positive status logs the user out and routes to the
 * login screen; otherwise the returned text is shown. The handler, runnable and hasChanged flag
 * also lead to the login screen, and onDestroy removes any queued runnable.
 */
package com.dalmevik.splife.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.login.LoginManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.MD5Helper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener
{
    private EditText etNewPass;
    private EditText etConfirmPass;
    private EditText etOldPwd;
    private Handler handler = new Handler();
    private boolean hasChanged = false;
    /**
     * Routes to login with the second argument true and closes this screen; onDestroy removes it
     * from handler so it cannot run after the activity is destroyed.
     */
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            RouteManager.getInstance().toLogin(ChangePasswordActivity.this, true);
            finish();
        }
    };
    @Override
    protected int getContentView()
    {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView()
    {
        initTitle(R.drawable.ic_back, "修改密码");
        etNewPass = (EditText) findViewById(R.id.etNewPass);
        etConfirmPass = (EditText) findViewById(R.id.etConfirmPass);
        etOldPwd = (EditText) findViewById(R.id.etOldPass);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvSave).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void updatePsw() {
        etConfirmPass.getText().toString();
        // Only the hashed old and new passwords go into the request; the confirm field serves
        // validation in onClick and is not sent.
        new NetService().UpdatePsw(UserManager.getInstance().getUserModel().getUserID(), MD5Helper.md5s(etOldPwd.getText().toString(), 16), MD5Helper.md5s(etNewPass.getText().toString(), 16), UserManager.getInstance().getUserModel().getToken(), new Observer<CommonList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList commonList) {
                // Any status above zero counts as success; zero or negative shows whatever
                // getSuccessStr returns.
                if (commonList.getStatus() > 0) {
                    showToast("密码修改成功，需要重新登录");
                    new LoginManager().LoginOut20();
                    RouteManager.getInstance().toLogin(ChangePasswordActivity.this);
                } else {
                    showToast(commonList.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvSave:
                // The checks stop at the first failure, so the user sees one message at a time.
                // Emptiness and equality are tested on trimmed text, but updatePsw hashes the
                // untrimmed text, so leading or trailing spaces become part of the passwords sent.
                if (StringUtil.isEmpty(etOldPwd.getText().toString().trim())) {
                    showToast("旧密码不能为空");
                } else if (StringUtil.isEmpty(etNewPass.getText().toString().trim())) {
                    showToast("新密码不能为空");
                } else if (StringUtil.isEmpty(etConfirmPass.getText().toString().trim())) {
                    showToast("确认密码不能为空");
                } else if (!etConfirmPass.getText().toString().trim().equals(etNewPass.getText().toString().trim())) {
                    showToast("两次密码不一致");
                } else {
                    updatePsw();

                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // When hasChanged is set, back routes to login and finishes before the default back
        // handling runs.
        if (hasChanged)
        {
            RouteManager.getInstance().toLogin(this, true);
            finish();
        }
        super.onBackPressed();

    }

    @Override
    protected void onDestroy()
    {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
