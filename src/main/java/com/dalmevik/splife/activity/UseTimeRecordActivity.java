/*
 * Pages through a vehicle's usage records from NetService.HoursLicenseHistory, ten rows per
 * request, and appends each page to datas, the list shared with TimeRecordAdapter. The title's
 * "筛选" button opens a popup with start and end date pickers and a plate field. Confirming resets
 * to page one, clears the list and reloads with those filters. Because loadData re-reads the popup
 * views on every call, the filters also apply to load-more pages. The screen expects a positive
 * "id" extra and reads "PlateNumber" alongside it.
 */
package com.dalmevik.splife.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.library.utils.PrefsUtil;
import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.TimeRecordAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.model.TimeRecordModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 五百小时用时记录页面
 */

public class UseTimeRecordActivity extends BaseActivity implements BaseRecyclerView.OnLoadMoreListener, View.OnClickListener {
    private static final String TAG = "UseTimeRecordActivity";

    @Override
    protected int getContentView() {
        return R.layout.activity_use_time_record;
    }

    private UP72RecyclerView recyclerView;
    private List<TimeRecordModel> datas;
    private TimeRecordAdapter adapter;
    private TextView tvNoData;
    //筛选
    private String scarNo = "";//车牌号
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    //分页
    private int pageIndex = 1;//页码
    /**
     * Total page count from the response's PageCount; it is 0 until the first reply, so an early
     * onLoadMore only completes the load.
     */
    private int pageSize = 0;//总页数
    private TextView tvRightMenu;
    private PopupWindow window;
    private TextView tvTimeLimit;//时间范围
    /**
     * Record owner id from the intent; a missing or non-positive value makes initView call finish.
     */
    private int id;
    private String plateNumber;//车牌

    @Override
    protected void initView() {
        // The title prefix comes from the HourCarTitle preference and falls back to "五百小时".
        initTitle(R.drawable.ic_back, PrefsUtil.read(this, "HourCarTitle", "五百小时") + "用时记录", "筛选");
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new TimeRecordAdapter(datas);
        recyclerView.setAdapter(adapter);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvRightMenu = (TextView) findViewById(R.id.tv_title_right);
        tvTimeLimit = (TextView) findViewById(R.id.tv_time_limit);
        id = getIntent().getIntExtra("id", -1);
        if (id <= 0) finish();
        plateNumber = getIntent().getStringExtra("PlateNumber");
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    protected void onClickTitleRight(View v) {
        showDialog();
    }

    /**
     * These stay null until the popup is first built, which is why loadData checks each one before
     * reading it.
     */
    private TextView tvStartTime;
    private TextView tvEndTime;
    private EditText etLicense;

    private void showDialog() {
        // The popup is built once and reused, so the dates and plate entered earlier are still
        // there when it opens again.
        if (window == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_shaixuan, null);
            //开始时间
            tvStartTime = (TextView) inflate.findViewById(R.id.tv_start_time);
            tvStartTime.setOnClickListener(this);
            inflate.findViewById(R.id.view_cancel).setOnClickListener(this);
            //结束时间
            tvEndTime = (TextView) inflate.findViewById(R.id.tv_end_time);
            tvEndTime.setOnClickListener(this);
            inflate.findViewById(R.id.btn_confirm).setOnClickListener(this);
            //车牌号
            etLicense = (EditText) inflate.findViewById(R.id.et_licence);
            int windowsWidth = MethodUtils.getWindowsWidth(this);
            int windowHeight = MethodUtils.getWindowHeight(this);
            // The popup is sized to the full window width and height.
            window = new PopupWindow(inflate, windowsWidth, windowHeight);
            //设置点击外部消失
            window.setOutsideTouchable(true);
            //设置点击事件消失
            window.setTouchable(true);
            //设置获取焦点
            window.setFocusable(true);
        }
        window.showAsDropDown(tvRightMenu);
    }

    /**
     * A type of 0 fills the start date; any other value fills the end date.
     */
    public void showDatePickerDialog(final int type) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(UseTimeRecordActivity.this, AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so one is added; month and day are
                        // zero-padded, so month 0 becomes "01" and day 7 becomes "07".
                        String sYear = year + "-";
                        String sMonth = "";
                        if (month + 1 < 10) {
                            sMonth = sYear + "0" + (month + 1);
                        } else {
                            sMonth = sYear + (month + 1);
                        }

                        String sDay = sMonth;
                        if (dayOfMonth < 10) {
                            sDay = sMonth + "-0" + dayOfMonth;
                        } else {
                            sDay = sMonth + "-" + dayOfMonth;
                        }
                        if (type == 0) {
                            tvStartTime.setText(sDay);
                        } else {
                            tvEndTime.setText(sDay);
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Filter values are taken from the popup views each call; before the popup exists they stay
     * empty strings.
     */
    private void loadData() {
        if (etLicense != null) {
            scarNo = etLicense.getText().toString();
        }
        if (tvStartTime != null) {
            startTime = tvStartTime.getText().toString();
        }
        if (tvEndTime != null) {
            endTime = tvEndTime.getText().toString();
        }
        NetService netService = new NetService();

        // The page size is fixed at 10, and pageIndex picks the page.
        netService.HoursLicenseHistory(id, plateNumber, scarNo, startTime, endTime, pageIndex, 10, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");

            }

            @Override
            public void onNext(String value) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    int status = jsonObject.getInt("Status");
                    // Only a Status of exactly 1 counts as success; anything else shows
                    // SuccessStr.
                    if (status == 1) {
                        pageSize = jsonObject.getInt("PageCount");
                        JSONObject data = jsonObject.getJSONObject("Data");
                        // Only the first ten characters of each time string are shown in the range
                        // label.
                        String startTime = data.getString("StartTime").substring(0, 10);
                        String endTime = data.getString("EndTime").substring(0, 10);
                        tvTimeLimit.setText("时间范围：" + startTime + "至" + endTime);

                        JSONArray objdata = data.getJSONArray("objdata");

                        // The empty-state text appears only when the first page comes back empty;
                        // an empty later page leaves the existing rows visible.
                        if (pageIndex == 1 && objdata.length() <= 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        // Rows are appended, never replaced; the list is cleared only when the
                        // filter is confirmed.
                        for (int i = 0; i < objdata.length(); i++) {
                            JSONObject temp = objdata.getJSONObject(i);
                            String cCode = temp.getString("CCode");
                            String parkMinuteToShow = temp.getString("ParkMinuteToShow");
                            String inDT = temp.getString("InDT");
                            String outDT = temp.getString("OutDT");
                            TimeRecordModel model = new TimeRecordModel(cCode, parkMinuteToShow, inDT, outDT);
                            datas.add(model);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(UseTimeRecordActivity.this, jsonObject.getString("SuccessStr"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络异常");
                recyclerView.onComplete();
                // Rolling back the page number lets the next load-more retry the page that failed;
                // a failure while loading page 3 leaves pageIndex at 2, so the next request asks
                // for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                recyclerView.onComplete();

                cancelLoading();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With pageIndex 2 and pageSize 2 no request is made, and the list is only told loading
        // has finished.
        if (pageIndex < pageSize) {
            pageIndex++;
            loadData();
        } else {
            recyclerView.onComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                showDatePickerDialog(0);
                break;
            case R.id.tv_end_time:
                showDatePickerDialog(1);
                break;
            case R.id.view_cancel:
                window.dismiss();
                break;
            case R.id.btn_confirm:
                // The page is reset and the list cleared before loadData, so filtered results
                // start at page one and are not appended after the old rows.
                pageIndex = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                window.dismiss();
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing popup here keeps its window from staying attached after the
        // activity ends.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        super.onDestroy();
    }
}
