/*
 * Shows one charging-pile application for reading. The ID arrives as the string extra
 * "ChargingPileID" and is parsed to an int in initData for the detail request. onNext parses that
 * request's raw JSON string by hand. Status 1 fills the five text views from the nested Data
 * object; any other status toasts the server's SuccessStr. initListener registers nothing and
 * onClick does nothing.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.service.NetServiceH;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电桩申请详情
 */

public class ChargingApplyDetail extends BaseActivity implements View.OnClickListener {
    private TextView ApplicationAddress;
    private TextView ContactPerson;
    private TextView ApplicationDesc;
    private TextView ChargingPileState;
    private TextView Phone;
    private String ChargingPileID;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "充电桩申请详情");
        Intent mIntent = getIntent();
        ChargingPileID = mIntent.getStringExtra("ChargingPileID");
        Log.e("cheche", ChargingPileID);
        ChargingPileState = findViewById(R.id.ChargingPileState);
        ContactPerson = findViewById(R.id.ContactPerson);
        Phone = findViewById(R.id.Phone);
        ApplicationAddress = findViewById(R.id.ApplicationAddress);
        ApplicationDesc = findViewById(R.id.ApplicationDesc);

    }

    @Override
    protected void initData() {
        showLoading("加载中...");
        NetServiceH mServiceH = new NetServiceH();
        // The extra must hold a decimal integer string, since Integer.parseInt throws
        // NumberFormatException for anything else.
        mServiceH.ChargingAPplyDetail(Integer.parseInt(ChargingPileID), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                MethodUtils.Log("装修详情：" + s);
                // A null or empty body is treated like a network failure: no parsing is done and a
                // toast is shown.
                if (s != null && !"".equals(s)) {
                    try {
                        JSONObject mObject = new JSONObject(s);
                        // getInt and getString throw JSONException when a key is missing. The
                        // catch below only logs it, so the views keep whatever text they already
                        // had.
                        int Status = mObject.getInt("Status");
                        String SuccessStr = mObject.getString("SuccessStr");
                        if (Status == 1) {
                            // Data is read as a string and re-parsed. This accepts it whether the
                            // server sends a nested object or a JSON-encoded string.
                            JSONObject mJSONObject = new JSONObject(mObject.getString("Data"));
                            int Chargingpilestate = mJSONObject.getInt("ChargingPileState");
                            String ChargingPileState1 = "";
                            // Maps state 0, 1 and 2 to the pending, approved and rejected labels;
                            // any other value leaves the label empty.
                            if (Chargingpilestate == 0) {
                                ChargingPileState1 = "待审核";
                            } else if (Chargingpilestate == 1) {
                                ChargingPileState1 = "已审核";
                            } else if (Chargingpilestate == 2) {
                                ChargingPileState1 = "已驳回";
                            }
                            ChargingPileState.setText(ChargingPileState1);

                            /**
                             * ApplicationAddress
                             * ContactPerson
                             * ApplicationDesc
                             * ChargingPileState
                             * Phone
                             */
                            ContactPerson.setText(mJSONObject.getString("ContactPerson"));
                            // These four lines throw JSONException on a missing key, which stops
                            // the remaining fields from being filled.
                            Phone.setText(mJSONObject.getString("Phone"));
                            ApplicationAddress.setText(mJSONObject.getString("ApplicationAddress"));
                            ApplicationDesc.setText(mJSONObject.getString("ApplicationDesc"));
                        } else {
                            showToast(SuccessStr);
                        }
                    } catch (JSONException e) {
                        MethodUtils.Log("JSON解析错误：" + e.getMessage());
                    }
                } else {
                    showToast("网络错误");
                }

            }

            // Loading is cleared in onNext and in onError.
            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_charging_alpply_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
