/*
 * Shows one car pass application, identified by the licenseID and licenseType extras, fetched
 * through NetServiceH and written into the layout's views, with numeric codes turned into Chinese
 * labels. Intent flags decide what else appears: isVerify and isPay control a payment state row
 * and a title-bar payment action, and isAudit shows the review section and submit button. The
 * loaded model and oldCarUrl are shared with the click listeners, which open an image preview or
 * the old car apply screen. Payment asks the server for an ID, opens the pay confirmation screen
 * and closes this one. A CHECK_SUBMIT event also closes the screen after posting a finish event.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.CarApplyDetails;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.utils.Utils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧车证
 */

public class OldDetailActivity extends BaseActivity {
    private ImageView ivOldCar;
    private TextView etApplyPerson, etLinkType, ValidPeriodTitle, PassesIdentityTitle, etDescribe, tvMoney, IsReceipt, isInvoice;
    private TextView tvSubmit;//提交
    /**
     * Both default to 0 when the extras are missing and are sent unchanged to the detail request;
     * licenseID is also sent when looking up the payment.
     */
    private int licenseID, licenseType;

    /**
     * Read from the isAudit extra, false by default. initView uses it to decide whether the review
     * layout and submit button are shown.
     */
    private boolean isAudit;//是否可以审核
    private TextView tvCheckReason;
    private LinearLayout layoutCheck;

    private TextView tvApplyNo;

    private ImageView ivBg;

    /**
     * Null until a successful detail response assigns it.
     */
    private CarApplyDetails model;

    private View vPayState;
    private TextView tvCarNumber, tvPayState;

    /**
     * isPay and isVerify come from the Intent and only drive the pay-state row in initView. status
     * is read when choosing the background in onNext.
     */
    private int status, isPay, isVerify;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "车证信息详细");
        licenseID = getIntent().getIntExtra("licenseID", 0);
        licenseType = getIntent().getIntExtra("licenseType", 0);
        isAudit = getIntent().getBooleanExtra("isAudit", false);

        isPay = getIntent().getIntExtra("isPay", 0);
        isVerify = getIntent().getIntExtra("isVerify", 0);

        ivOldCar = (ImageView) findViewById(R.id.ivOldCar);
        etApplyPerson = (TextView) findViewById(R.id.etApplyPerson);
        etLinkType = (TextView) findViewById(R.id.etLinkType);
        ValidPeriodTitle = (TextView) findViewById(R.id.ValidPeriodTitle);
        PassesIdentityTitle = (TextView) findViewById(R.id.PassesIdentityTitle);
        etDescribe = (TextView) findViewById(R.id.etDescribe);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        IsReceipt = (TextView) findViewById(R.id.IsReceipt);
        isInvoice = (TextView) findViewById(R.id.isInvoice);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCheckReason = (TextView) findViewById(R.id.tvCheckReason);
        tvApplyNo = (TextView) findViewById(R.id.etApplyNo);
        tvCarNumber = (TextView) findViewById(R.id.etCarNumber);
        ivBg = (ImageView) findViewById(R.id.img_bg);
        tvPayState = (TextView) findViewById(R.id.tv_pay_state);
        vPayState = findViewById(R.id.layout_pay_state);

        // The pay-state row is shown only for isVerify 1. When isPay is not 1, the title is set
        // again with a right-hand action, and a tap on it lands in onClickTitleRight.
        if (isVerify == 1) {
            vPayState.setVisibility(View.VISIBLE);
            if (isPay == 1) {
                tvPayState.setText("已支付");
            } else {
                tvPayState.setText("未支付");
                initTitle(R.drawable.ic_back, "车证信息详细", "缴费");
            }
        }
        layoutCheck = (LinearLayout) findViewById(R.id.layoutCheck);
        if (isAudit) {
            layoutCheck.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            layoutCheck.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        showLoading("加载中...");
        NetServiceH service = new NetServiceH();
        service.CarApplyDetail(licenseID, licenseType, new Observer<CommonModel<CarApplyDetails>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<CarApplyDetails> model) {
                cancelLoading();
                // A response with null data, or with a status of 0 or below, fills nothing and
                // shows the response's message instead.
                if (null != model.getData() && model.getStatus() > 0) {
                    OldDetailActivity.this.model = model.getData();
                    etApplyPerson.setText(OldDetailActivity.this.model.getUserName());
                    etLinkType.setText(OldDetailActivity.this.model.getUserPhone());
                    oldCarUrl = OldDetailActivity.this.model.getOldPassesFilePath();
                    tvCarNumber.setText(OldDetailActivity.this.model.getLicensePlateNumber());
                    tvCheckReason.setText(OldDetailActivity.this.model.getDismissedDesc());
                    tvApplyNo.setText(OldDetailActivity.this.model.getWorkOrderNo());

                    // The stored path is loaded from the backend's address; a missing image falls
                    // back to ic_nopic.
                    Glide.with((OldDetailActivity.this)).load(Utils.getPath(oldCarUrl))
                            .placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).dontAnimate().into(ivOldCar);
                    int passesIdentityID = OldDetailActivity.this.model.getPassesIdentityID();
                    // This isVerify comes from the loaded record and hides the Intent field of the
                    // same name, so the background follows the record. For example, isVerify 1
                    // with IsPay 1 first sets ic_car_bottom_3 and then replaces it with
                    // ic_car_apply_bottom. Values other than 0, 1 or 2 leave the layout's image.
                    int isVerify = OldDetailActivity.this.model.getIsVerify();
                    if (isVerify == 0) {
                        ivBg.setImageResource(R.drawable.ic_car_bottom_2);
                    } else if (isVerify == 1) {
                        ivBg.setImageResource(R.drawable.ic_car_bottom_3);
                        if (OldDetailActivity.this.model.getIsPay() == 1) {
                            ivBg.setImageResource(R.drawable.ic_car_apply_bottom);
                        }
                    } else if (isVerify == 2) {
                        ivBg.setImageResource(R.drawable.ic_car_bottom_1);
                    }

                    // Starts empty, so an ID outside 1 to 6 clears the label rather than keeping
                    // the layout's text.
                    String title = "";
                    if (passesIdentityID == 1) {
                        title = "大院内业主车辆";
                    } else if (passesIdentityID == 2) {
                        title = "大院内航天系统单位及职工车辆";
                    } else if (passesIdentityID == 3) {
                        title = "已购买地下车位的业主";
                    } else if (passesIdentityID == 4) {
                        title = "37、38号楼地库外租车位";
                    } else if (passesIdentityID == 5) {
                        title = "租户";
                    } else if (passesIdentityID == 6) {
                        title = "大院内非航天系统单位及个人车辆";
                    }
                    PassesIdentityTitle.setText(title);

                    // IDs 0 to 4 map to 1, 3, 6 and 9 months and 1 year; any other ID leaves the
                    // text as the layout sets it.
                    if (OldDetailActivity.this.model.getValidPeriodID() == 0) {
                        ValidPeriodTitle.setText("1个月");
                    } else if (OldDetailActivity.this.model.getValidPeriodID() == 1) {
                        ValidPeriodTitle.setText("3个月");
                    } else if (OldDetailActivity.this.model.getValidPeriodID() == 2) {
                        ValidPeriodTitle.setText("6个月");
                    } else if (OldDetailActivity.this.model.getValidPeriodID() == 3) {
                        ValidPeriodTitle.setText("9个月");
                    } else if (OldDetailActivity.this.model.getValidPeriodID() == 4) {
                        ValidPeriodTitle.setText("1年");
                    }


                    // Runs after the isVerify choice, so a status of 1 to 5 overrides the
                    // background picked above.
                    if (status == 1) {
                        ivBg.setImageResource(R.drawable.repair_bg_0);
                    } else if (status == 2) {
                        ivBg.setImageResource(R.drawable.repair_bg_1);
                    } else if (status == 3) {
                        ivBg.setImageResource(R.drawable.repair_bg_2);
                    } else if (status == 4) {
                        ivBg.setImageResource(R.drawable.repair_bg_3);
                    } else if (status == 5) {
                        ivBg.setImageResource(R.drawable.repair_bg);
                    }


                    etDescribe.setText(OldDetailActivity.this.model.getApplicationDesc());
                    // The price is appended exactly as the model returns it, with no formatting.
                    tvMoney.setText("价格：￥" + OldDetailActivity.this.model.getPassesPrice());
                    if (OldDetailActivity.this.model.getIsReceipt() == 1) {
                        IsReceipt.setText("是否需要发票：是");
                    } else {
                        IsReceipt.setText("是否需要发票：否");
                    }

                    if (OldDetailActivity.this.model.getIsInvoice() == 1) {
                        isInvoice.setText("是否需要收据：是");
                    } else {
                        isInvoice.setText("是否需要收据：否");
                    }

                } else {
                    showToast(model.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // On a network failure the views keep their layout defaults and model stays null.
                showToast("网络错误");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onClickTitleRight(View v) {
        NetService service = new NetService();
        // The 3 is the same value later put into the payment item as ProjectType.
        service.GetPaymentID(licenseID, 3, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A non-positive Status leaves the screen open with no message. A response
                    // that is not JSON, or that lacks Status, is only logged.
                    if (jsonObject.getInt("Status") > 0) {
                        List<Map<String, String>> data = new ArrayList<>();
                        Map<String, String> item = new HashMap<>();
                        // The Status value itself becomes ProjectID. For example, a Status of 57
                        // is serialised by Gson as a one-element array whose object holds
                        // ProjectID "57" and ProjectType "3".
                        item.put("ProjectID", jsonObject.getInt("Status") + "");
                        item.put("ProjectType", "3");
                        data.add(item);
                        RouteManager.getInstance()
                                .toOnlineConfirmPayActivity(OldDetailActivity.this, new Gson().toJson(data), 3, true);
                        // finish() removes this screen, so leaving the payment screen does not
                        // return here.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed lookup shows nothing and leaves the screen as it was.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            // The finish event is posted before closing so that subscribers receive
            // CHECK_SUBMIT_FINISH. Other event types get only the superclass handling.
            case CHECK_SUBMIT:
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHECK_SUBMIT_FINISH, null, null));
                finish();
                break;
        }
    }

    @Override
    protected void initListener() {
        ivOldCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets the stored path as is, while Glide loads it through
                // Utils.getPath.
                if (StringUtil.isEmpty(oldCarUrl)) {
                    showToast("暂无图片");
                } else {
                    RouteManager.getInstance().toPreviewActivity(OldDetailActivity.this, oldCarUrl, 0, true);
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // model stays null until the details load, so a tap before then does nothing.
                if (model == null) {
                    return;
                }
                RouteManager.getInstance()
                        .toOldCarApplyActivity(OldDetailActivity.this, model.getPassesID());


            }
        });
    }


    /**
     * Declared after the methods but read by both onNext and the image click listener; it holds
     * the path from the last successful load.
     */
    private String oldCarUrl = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_old_detail;
    }
}
