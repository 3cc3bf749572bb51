/*
 * Loads one inspection record by the DevicePatrolID extra, fills the text views and collects its
 * photo paths into pathList, the same list the grid adapter shows. The response arrives as a raw
 * String, is checked and parsed by hand, and is read twice: through Gson for the fields and as a
 * JSONObject for the photo list. Tapping a photo posts LOOK_BIG_IMAGE_7, which onEventMainThread
 * turns into a preview of pathList at the tapped index.
 */
package com.dalmevik.splife.activity;

import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.GildeHttpAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.LoadDevicePatrolModel;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.utils.MyGridView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡检详情: one inspection record (extra DevicePatrolID), opened from the history lists.
 */
public class activity_equipment_detail extends BaseActivity {

    private TextView tvTitle, tvNo, tvAddress, tvUser, tvTime, tvState, tvDesc;
    /**
     * The same list instance is given to the adapter, so adding to it and calling
     * notifyDataSetChanged shows the photos without rebinding.
     */
    private List<String> pathList = new ArrayList<>();
    private GildeHttpAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_equipment_detail;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "巡检详情");
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvNo = (TextView) findViewById(R.id.tvNo);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvUser = (TextView) findViewById(R.id.tvUser);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvState = (TextView) findViewById(R.id.tvState);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        adapter = new GildeHttpAdapter(pathList, this);
        // onEventMainThread listens for this same type to open the preview.
        adapter.setBigType(ClickEvent.Type.LOOK_BIG_IMAGE_7);
        ((MyGridView) findViewById(R.id.myGridView)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading("加载中...");
        // A missing extra sends id 0.
        new NetServiceH().MyPatrolDetail(getIntent().getIntExtra("DevicePatrolID", 0), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                try {
                    JSONObject obj = new JSONObject(s);
                    // Only a status of exactly 1 counts as success; otherwise the server's message
                    // is shown and no view is filled.
                    if (obj.getInt("Status") != 1) {
                        showToast(obj.getString("SuccessStr"));
                        return;
                    }
                    LoadDevicePatrolModel model = new Gson().fromJson(obj.getString("Data"), LoadDevicePatrolModel.class);
                    tvTitle.setText("设备名称：" + model.getDeviceTitle());
                    tvNo.setText("点位/设备编号:No." + model.getDeviceNo());
                    tvAddress.setText("设备安装地址：" + model.getInstallAddress());
                    tvUser.setText("巡检人：" + model.getUserName());
                    tvTime.setText("巡检时间：" + model.getPatrolTime());
                    // A result of 0 shows normal; any other value shows abnormal.
                    tvState.setText(model.getPatrolResult() == 0 ? "设备状态：正常" : "设备状态：异常");
                    // A null or empty description shows a placeholder with a label, while a real
                    // description is shown without the label.
                    tvDesc.setText(model.getPatrolDesc() == null || model.getPatrolDesc().isEmpty() ? "备注信息：暂无" : model.getPatrolDesc());
                    // optJSONArray gives null when FilesList is missing, and the loop condition
                    // handles that, so a record without photos leaves the grid empty.
                    JSONArray files = obj.getJSONObject("Data").optJSONArray("FilesList");
                    for (int i = 0; files != null && i < files.length(); i++) {
                        pathList.add(files.getJSONObject(i).getString("FileSavePath"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A parse error after some setText calls leaves those views filled and the
                    // rest unchanged; the loading dialog is already gone.
                    e.printStackTrace();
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

    @Override
    protected void initListener() {
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        if (event.type == ClickEvent.Type.LOOK_BIG_IMAGE_7) {
            RouteManager.getInstance().toPreviewActivity(this, pathList, (int) event.data, false);
        }
    }
}
