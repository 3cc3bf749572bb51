/*
 * Shows two kinds of parking passes for one community: the user's vehicle passes as clickable text
 * rows, and the first 500-hour pass with its related cars. loadCars and loadHours run
 * independently at start, and run again on REFRESH_500 or TO_CAR_APPLY_LIST events. hourModel is
 * filled by loadHours, gates the add and usage-record buttons, and supplies the pass id for
 * addRelation.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevik.library.utils.PrefsUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.RelatedCarAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CarApplyModel;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.HourLicenseModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 关联车辆：本小区的车辆通行证，以及五百小时停车证关联的车辆（添加、开启、禁用、删除）
 */
public class RelevanceCarActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutCars;//车辆通行证
    private TextView tvHourTitle;//五百小时停车证
    private RecyclerView recycleView;//关联车辆
    private EditText etCarNumber;
    /**
     * Read from the intent in initView and 0 when absent. loadCars keeps only passes whose
     * CommunityID equals it.
     */
    private int id;//小区ID
    /**
     * Stays null until loadHours finds at least one pass, and then holds element 0 of that list.
     */
    private HourLicenseModel hourModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_relevance_car;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "关联车辆", "申请");
        id = getIntent().getIntExtra("id", 0);
        layoutCars = (LinearLayout) findViewById(R.id.layoutCars);
        tvHourTitle = (TextView) findViewById(R.id.tvHourTitle);
        etCarNumber = (EditText) findViewById(R.id.etCarNumber);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        loadCars();
        loadHours();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvAdd).setOnClickListener(this);
        findViewById(R.id.tvRecord).setOnClickListener(this);
    }

    //申请车辆通行证
    @Override
    protected void onClickTitleRight(View v) {
        RouteManager.getInstance().toOldCarApplyActivity(this, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd://添加关联车辆
                // Without a loaded pass there is nothing to attach a car to, so only the toast
                // shows.
                if (hourModel == null) {
                    showToast("暂无五百小时停车证");
                } else {
                    addRelation();
                }
                break;
            case R.id.tvRecord://用时记录
                if (hourModel == null) {
                    showToast("暂无五百小时停车证");
                } else {
                    RouteManager.getInstance().toUseTimeRecordActivity(this, hourModel.getHourPassesID(), hourModel.getLicensePlateNumber());
                }
                break;
        }
    }

    /**
     * 我的车辆通行证。参数依次落在 PageIndex、PageSize、UserID、IsVerify（-1 为全部）上。
     */
    private void loadCars() {
        // At most 100 passes from page 1 are fetched, and passes beyond that are not shown.
        new NetService().LoadHourLicenseList(1, 100, UserManager.getInstance().getUserModel().getUserID(), -1, new Observer<CommonList<CarApplyModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<CarApplyModel> list) {
                // The rows are cleared first so that a reload replaces them instead of adding to
                // them. A failed Status therefore still leaves the list empty.
                layoutCars.removeAllViews();
                if (list.getStatus() <= 0 || list.getData() == null) {
                    return;
                }
                for (final CarApplyModel model : list.getData()) {
                    if (model.getCommunityID() != id) {
                        continue;
                    }
                    // IsVerify is checked before IsPay: 0 is pending, 2 is rejected, and any other
                    // value falls through to payment, where IsPay 1 is paid and anything else is
                    // unpaid. IsVerify 1 with IsPay 0, for example, shows 未支付.
                    String state = model.getIsVerify() == 0 ? "待审核" : model.getIsVerify() == 2 ? "已驳回" : model.getIsPay() == 1 ? "已支付" : "未支付";
                    TextView tv = new TextView(RelevanceCarActivity.this);
                    tv.setPadding(24, 16, 24, 16);
                    tv.setText(model.getLicensePlateNumber() + "（" + state + "）");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // model is final, so each row's listener opens the detail of its own
                            // pass, with true and the pay and verify flags forwarded alongside.
                            RouteManager.getInstance().toOldDetailActivity(RelevanceCarActivity.this, model.getPassesID(),
                                    model.getPassesType(), true, model.getIsPay(), model.getIsVerify());
                        }
                    });
                    layoutCars.addView(tv);
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 五百小时停车证及其关联车辆。参数依次落在 PageIndex、PageSize、IsVerify（-1 为全部）、UserID 上。
     */
    private void loadHours() {
        new NetService().HourLicenseList(1, 100, -1, UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<HourLicenseModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<HourLicenseModel> list) {
                if (list.getStatus() > 0 && list.getData() != null && list.getData().size() > 0) {
                    hourModel = list.getData().get(0);
                    // Stores the total hours with a 小时 suffix under HourCarTitle in preferences,
                    // so a total of 500 is written as "500小时". The title on this screen shows the
                    // remaining FreeHours instead.
                    PrefsUtil.write(RelevanceCarActivity.this, "HourCarTitle", hourModel.getTotalHours() + "小时");
                    tvHourTitle.setText(hourModel.getLicensePlateNumber() + "：剩余" + hourModel.getFreeHours() + "小时");
                    // A new adapter is set on each load, so a reload after adding a car shows the
                    // fresh list.
                    recycleView.setAdapter(new RelatedCarAdapter(hourModel.getObjCarLicenses()));
                } else {
                    // An empty or failed reply only changes the title text.
                    tvHourTitle.setText("暂无五百小时停车证");
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void addRelation() {
        // Sends the pass id, the trimmed plate typed in etCarNumber and 1. The server's SuccessStr
        // is shown whatever the Status.
        new NetService().AddRelation(hourModel.getHourPassesID(), etCarNumber.getText().toString().trim(), 1, new Observer<CommonModel<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonModel<String> model) {
                showToast(model.getSuccessStr());
                // Only a positive Status clears the input and reloads the 500-hour pass, so the
                // new car appears in the list. The vehicle pass rows are left alone.
                if (model.getStatus() > 0) {
                    etCarNumber.setText("");
                    loadHours();
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常");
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
            // REFRESH_500 reloads only the 500-hour pass and TO_CAR_APPLY_LIST only the vehicle
            // passes. Other event types are ignored here once the base class has seen them.
            case REFRESH_500:
                loadHours();
                break;
            case TO_CAR_APPLY_LIST:
                loadCars();
                break;
        }
    }
}
