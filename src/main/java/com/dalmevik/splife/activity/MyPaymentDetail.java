/*
 * Shows one payment record, chosen by the PaymentID intent extra. The record is fetched as a raw
 * JSON string through NetServiceH, and the first element of its Data array fills the text views.
 * initView must run before initData because it reads the ID and binds the views that onNext writes
 * to. Status 1 fills the page, and any other status shows the server's SuccessStr as a toast. An
 * empty reply or a network error shows a network error toast.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.service.NetServiceH;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPaymentDetail extends BaseActivity implements View.OnClickListener {

    private TextView PaymentProjectName, PaymentPrice, IsPay, PaymentTime, PaymentMode, tvRoom, tvPhone, CutOffTime;//缴费项目，已缴费，缴费时间，缴费方式，户号
    private TextView PaybuildingName, PayroomName, PayUnitTitleName, PayCommunityName;//楼栋，房间号，单元
    /**
     * Defaults to 0 when the extra is missing, and the request is still sent with that value.
     */
    private int PaymentID = 0;//我的缴费ID

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "我的缴费详情");
        PaymentID = getIntent().getIntExtra("PaymentID", 0);
        MethodUtils.Log("我的缴费ID" + PaymentID);
        PaymentProjectName = (TextView) findViewById(R.id.PaymentProjectName);
        PaymentPrice = (TextView) findViewById(R.id.PaymentPrice);
        IsPay = (TextView) findViewById(R.id.IsPay);
        PaymentTime = (TextView) findViewById(R.id.PaymentTime);
        PaymentMode = (TextView) findViewById(R.id.PaymentMode);
        CutOffTime = (TextView) findViewById(R.id.CutOffTime);
        tvRoom = (TextView) findViewById(R.id.PaymentRoom);
        tvPhone = (TextView) findViewById(R.id.PaymentPhone);
        PayCommunityName = (TextView) findViewById(R.id.PayCommunityName);
        PayUnitTitleName = (TextView) findViewById(R.id.PayUnitTitleName);
        PaybuildingName = (TextView) findViewById(R.id.PaybuildingName);
        PayroomName = (TextView) findViewById(R.id.PayroomName);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mypayment_detail;
    }

    @Override
    protected void initData() {
        // The loading dialog is cancelled in onNext or onError, not in onComplete.
        showLoading("加载中...");
        new NetServiceH().MyPaymentDetail(PaymentID, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                // A null or empty body goes to the network error toast instead of the JSON parser.
                if (s != null && !s.isEmpty()) {
                    try {
                        MethodUtils.Log("我的缴费：" + s);
                        JSONObject json = new JSONObject(s);
                        int Status = json.getInt("Status");
                        // This is read before the status check, so a reply without SuccessStr
                        // throws JSONException even when Status is 1, and nothing is filled.
                        String SuccessStr = json.getString("SuccessStr");
                        if (Status == 1) {
                            JSONArray array = json.getJSONArray("Data");
                            // Only the first record of Data is shown; an empty array makes get(0)
                            // throw JSONException, which is caught below and leaves the views
                            // blank.
                            JSONObject obj = new JSONObject(array.get(0).toString());
                            int IsP = obj.getInt("IsPay");
                            // IsPay 1 maps to paid and 2 to unpaid; any other value leaves the
                            // label at its layout text.
                            if (IsP == 1) {
                                IsPay.setText("已缴费");
                            } else if (IsP == 2) {
                                IsPay.setText("未缴费");
                            }
                            PayroomName.setText(obj.getString("RoomNo"));
                            PaybuildingName.setText(obj.getString("BuildingTitle"));
                            PayUnitTitleName.setText(obj.getString("UnitTitle"));
                            PayCommunityName.setText(obj.getString("CommunityName"));
                            tvRoom.setText(obj.getString("PaymentName"));
                            tvPhone.setText(obj.getString("PaymentPhone"));
                            PaymentProjectName.setText(obj.getString("PaymentProjectName"));
                            PaymentPrice.setText("￥" + obj.getString("PaymentPrice"));
                            // The formatted time has each T replaced by a space and is cut to its
                            // first 16 characters. Shorter text makes substring throw
                            // StringIndexOutOfBoundsException, which the JSONException handler
                            // below does not catch.
                            PaymentTime.setText(MethodUtils.FormatDateTime(obj.getString("PaymentTime"), 1).replace("T", " ").substring(0, 16));

                            // PaymentState chooses the label. State 1 gives online and state 2
                            // gives offline, each followed by PaymentNameB. State 0 falls back to
                            // PaymentMode codes 0 to 3. Any other state or mode leaves the label
                            // empty.
                            int paymentState = obj.getInt("PaymentState");
                            String PM = "";
                            if (Integer.valueOf(paymentState) == 1) {
                                PM = "线上  " + obj.getString("PaymentNameB");
                            } else if (Integer.valueOf(paymentState) == 2) {
                                PM = "线下  " + obj.getString("PaymentNameB");
                            } else if (Integer.valueOf(paymentState) == 0) {//普通方式缴费
                                int paymentMode = obj.getInt("PaymentMode");
                                if (paymentMode == 0) {
                                    PM = "航服卡";
                                } else if (paymentMode == 1) {
                                    PM = "微信";
                                } else if (paymentMode == 2) {
                                    PM = "支付宝";
                                } else if (paymentMode == 3) {
                                    PM = "线下";
                                }

                            }
                            PaymentMode.setText(PM);
                            // Shown as FormatDateTime returns it, without the T replacement and
                            // trimming applied to PaymentTime.
                            CutOffTime.setText(MethodUtils.FormatDateTime(obj.getString("CutOffTime"), 1));


                        } else {
                            showToast(SuccessStr);
                        }
                    } catch (JSONException e) {
                        // Parse failures are only logged. The loading dialog was already cancelled
                        // at the top of onNext, so the page is left with whatever fields were set
                        // before the failure.
                        MethodUtils.Log("JSON解析错误：" + e.getMessage());
                    }
                } else {
                    showToast("网络错误");
                }

            }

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
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
