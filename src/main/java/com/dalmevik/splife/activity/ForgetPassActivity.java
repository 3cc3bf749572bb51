/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS verification
 * code, may pick a community, then submits a new password with the code. Tapping the code button
 * validates the phone and calls NetService_Z.GetCode; mObserver starts the 60-second countdown if
 * the reply's Status is positive. The community picker loads a list with
 * NetService.registCommunity and shows it in a bottom dialog. A tap in that list comes back
 * through onEventMainThread, which stores the community ID in cid for the next code request. Save
 * validates every field, then sends the phone, the hashed password and the code through
 * NetService.updataPass.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.SelectComAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;
import com.dalmevik.splife.utils.MD5Helper;
import com.dalmevik.splife.widget.SimpleDividerDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone, etCode, etNewPass, etConfirmPass;

    private TextView tvCode,tvSave,tvConn;     //小区名称

    /**
     * Built lazily by showCommDialog and reused while non-null; set back to null after a selection
     * so the next opening builds a new dialog from the freshly loaded list.
     */
    private Dialog commDialog;
    private RecyclerView recycleView;
    private SelectComAdapter selectComAdapter;
    /**
     * Community ID chosen in the dialog and sent with the code request; it stays 0, the Java
     * default for an int field, until a community is picked.
     */
    private int cid;
    @Override
    protected int getContentView() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"忘记密码");
        tvCode= (TextView) findViewById(R.id.tvCode);
        tvSave= (TextView) findViewById(R.id.tvSave);
        etPhone= (EditText) findViewById(R.id.etPhone);
        etCode= (EditText) findViewById(R.id.etCode);
        etNewPass= (EditText) findViewById(R.id.etNewPass);
        etConfirmPass= (EditText) findViewById(R.id.etConfirmPass);
        tvConn = (TextView) findViewById(R.id.tvConn);
    }

    @Override
    protected void initData() {
    }

    //获取验证码
    private void getCode() {
        // The trimmed number must be non-empty and pass StringUtil.checkMobileNO before any
        // request is made; each failure shows a toast and returns before the loading indicator
        // appears.
        String mobile = etPhone.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("手机号码不能为空");
            return;
        }
        if (!StringUtil.checkMobileNO(mobile)) {
            showToast("手机号码格式不正确");
            return;
        }
        showLoading("正在获取验证码...");
        // The reply goes to mObserver, which clears the loading indicator; cid is whatever
        // community was selected last, or 0.
        new NetService_Z().GetCode(mobile, 2,cid, mObserver);
    }


    private Observer<String> mObserver = new Observer<String>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(String s) {
            cancelLoading();
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A Status above zero means the code was sent and starts the countdown; zero or
                // below shows the server's SuccessStr instead. A reply that is not JSON or lacks
                // Status throws JSONException, which is only printed, so no toast appears and the
                // button stays enabled.
                if (jsonObject.getInt("Status")>0) {
                    timer.start();
                }else{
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
    };

    @Override
    protected void initListener() {
        tvCode.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvConn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCode:
                getCode();
                break;
            case  R.id.tvSave:
                // Checks run in a fixed order and only the first failure is toasted: empty phone,
                // bad phone format, empty code, empty password, empty confirmation, then trimmed
                // passwords that differ.
                if (StringUtil.isEmpty(etPhone.getText().toString().trim())){
                    showToast("手机号码不能为空");
                } else if (!StringUtil.checkMobileNO(etPhone.getText().toString().trim())) {
                    showToast("手机号码格式不正确");
                } else if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                    showToast("验证码不能为空");
                } else if (StringUtil.isEmpty(etNewPass.getText().toString().trim())) {
                    showToast("密码不能为空");
                } else if (StringUtil.isEmpty(etConfirmPass.getText().toString().trim())) {
                    showToast("确认密码不能为空");
                } else if (!etNewPass.getText().toString().trim().equals(etConfirmPass.getText().toString().trim())) {
                    showToast("密码输入不一致");
                } else {
                    showLoading(getResources().getString(R.string.load_more));
                    // Only an MD5Helper.md5s hash of the new password text is sent, not the
                    // password itself; the phone and code are trimmed first.
                    String passStr=etNewPass.getText().toString();
                    new NetService().updataPass(etPhone.getText().toString().trim(),MD5Helper.md5s(passStr,16), etCode.getText().toString().trim(), 2, new Observer<CommonList>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Save is disabled while the request runs so it cannot be submitted
                            // twice, and is re-enabled in onError or onComplete.
                            tvSave.setEnabled(false);
                        }

                        @Override
                        public void onNext(CommonList value) {
                            cancelLoading();
                            showToast(value.getSuccessStr());
                            // The screen closes only when the server text exactly matches the
                            // password-changed message; any other text is toasted and the user
                            // stays on the form.
                            if ("密码修改成功".equals(value.getSuccessStr())){
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLoading();
                            tvSave.setEnabled(true);
                        }

                        @Override
                        public void onComplete() {
                            tvSave.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.tvConn:
                getCommList();
                break;
        }
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {

            // Sent by SelectComAdapter because showCommDialog tagged it with SELECT_COMM_2; it
            // stores the ID, shows the name in tvConn and closes the dialog.
            case SELECT_COMM_2:
                CommunityListModel info = (CommunityListModel) event.data;
                cid = info.getCommunityID();
                tvConn.setText(info.getCommunityName());
                if (commDialog != null && commDialog.isShowing()) {
                    commDialog.dismiss();
                }
                // Clearing the reference forces showCommDialog to build a new dialog, since a
                // dialog's list is filled only when it is created.
                commDialog = null;
                break;
        }
    }

    private void getCommList() {
        NetService netService = new NetService();
        netService.registCommunity(new Observer<CommonList<CommunityListModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(CommonList<CommunityListModel> value) {
                // The dialog opens only when Status is 1 and the list is non-empty; otherwise the
                // server text is toasted. The loading indicator is cleared in onComplete or
                // onError, not here.
                if (value.getStatus() == 1 && value.getData().size() > 0) {
                    showCommDialog(value.getData());
                } else {
                    showToast(value.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    public void showCommDialog(List<CommunityListModel> mMenuListModel) {
        // While a dialog already exists it is only shown again, and the list passed in is not
        // applied to it.
        if (commDialog == null) {
            commDialog = new Dialog(this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
            commDialog.setContentView(contentView);

            recycleView = (RecyclerView) contentView.findViewById(R.id.recycleViewMenu);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycleView.setLayoutManager(layoutManager);
            recycleView.setHasFixedSize(true);
            recycleView.addItemDecoration(new SimpleDividerDecoration(this));

            //Adapter
            selectComAdapter = new SelectComAdapter(this);
            selectComAdapter.setType(ClickEvent.Type.SELECT_COMM_2);
            recycleView.setAdapter(selectComAdapter);
            selectComAdapter.replaceAll(mMenuListModel);

            setFinishOnTouchOutside(false);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // The content width is set to the full screen width so the sheet spans the bottom edge
            // when gravity is BOTTOM.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            commDialog.getWindow().setGravity(Gravity.BOTTOM);
            commDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
        commDialog.show();
    }

    /**
     * 倒计时类
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
            tvCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setText("获得验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Dismissing a visible dialog before the activity is destroyed keeps its window from
        // staying attached to a finished activity.
        if (commDialog != null && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        super.onDestroy();
    }
}
