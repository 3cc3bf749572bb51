/*
 * Lets the user submit a charging-pile application for their community. initView pre-fills the
 * applicant name and phone from the logged-in user. initData then calls loadData, which fetches
 * the user's latest application: if one exists it overwrites all four fields, otherwise it
 * re-applies the user's name and phone. Tapping submit runs the field checks in onClick, and if
 * they pass, getData sends the four field values with the user and community IDs. On success it
 * posts an EventBus event and closes the screen.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ChargingpileNewDateModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.service.NetService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 充电桩申请 Activity
 */
public class ChargingApplyActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvSubmit;
    private EditText etDecoration;
    private EditText etApplyAddress;
    private EditText etApplyPerson;
    private EditText etInformation;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "充电桩申请");
        etApplyPerson = findViewById(R.id.etApplyPerson);
        etInformation = findViewById(R.id.etInformation);
        etApplyAddress = findViewById(R.id.etApplyAddress);
        etDecoration = findViewById(R.id.etDecoration);
        tvSubmit = findViewById(R.id.tvSubmit);
        // Pre-filling before any request keeps name and phone populated even when loadData fails
        // or returns nothing.
        etApplyPerson.setText(UserManager.getInstance().getUserModel().getUserName());
        etInformation.setText(UserManager.getInstance().getUserModel().getPhone());
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_charging_apply;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit://提交申请
                // Checks run in order and return at the first failure, so at most one toast
                // appears per tap. The description field is optional and never checked.
                if (StringUtil.isEmpty(etApplyPerson.getText().toString())) {
                    showToast("申请人不能为空");
                    return;
                }
                if (StringUtil.isEmpty(etInformation.getText().toString())) {
                    showToast("申请人联系方式不能为空");
                    return;
                }
                // The format check only runs once the emptiness check has passed, so an empty
                // field gets the "empty" message rather than the "bad format" one.
                if (!StringUtil.checkMobileNO(etInformation.getText().toString())) {
                    showToast("申请人联系方式格式不正确");
                    return;
                }
                if (StringUtil.isEmpty(etApplyAddress.getText().toString())) {
                    showToast("地址不能为空");
                    return;
                }
                getData();
                break;
            default:
                break;
        }
    }

    private void getData() {
        // The dialog is cleared in onNext or onError. onSubscribe and onComplete are empty here,
        // unlike in loadData.
        showLoading(getResources().getString(R.string.load_more));
        NetService service = new NetService();
        service.AddCharginPile(UserManager.getInstance().getUserModel().getUserID(), UserManager.getInstance().getUserModel().getCommunityID(),
                etApplyPerson.getText().toString(), etInformation.getText().toString(), etApplyAddress.getText().toString(), etDecoration.getText().toString(),
                new Observer<CommonModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel<String> model) {
                        cancelLoading();
                        // Any positive status counts as success. Zero or negative shows the
                        // server's SuccessStr text as-is and keeps the screen open so the user can
                        // retry.
                        if (model.getStatus() > 0) {
                            showToast("添加充电桩申请成功");
                            // Subscribers on the default EventBus receive TO_CHARGE_APPLY_LIST
                            // before this screen finishes.
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.TO_CHARGE_APPLY_LIST, null, null));
                            ChargingApplyActivity.this.finish();
                        } else {
                            showToast(model.getSuccessStr());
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

    private void loadData() {
        NetService mService = new NetService();
        mService.GetChargingpileNewDateModel(UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<ChargingpileNewDateModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog opens on subscription and is closed in onComplete, or in
                // onError when the request fails.
                showLoading("正在加载");
            }

            @Override
            public void onNext(CommonList<ChargingpileNewDateModel> model) {
                // Only the first record in the list is used. A non-positive status, null data or
                // an empty list falls back to the user's name and phone, leaving address and
                // description as they were.
                if (model.getStatus() > 0 && model.getData() != null && model.getData().size() > 0) {
                    etApplyPerson.setText(model.getData().get(0).getContactPerson());
                    etInformation.setText(model.getData().get(0).getPhone());
                    etApplyAddress.setText(model.getData().get(0).getApplicationAddress());
                    etDecoration.setText(model.getData().get(0).getApplicationDesc());
                } else {
                    etApplyPerson.setText(UserManager.getInstance().getUserModel().getUserName());
                    etInformation.setText(UserManager.getInstance().getUserModel().getPhone());
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常");
                cancelLoading();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }
}
