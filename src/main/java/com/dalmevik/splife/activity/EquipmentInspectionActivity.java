/*
 * Shows the inspection screen for one piece of equipment. initView splits the "id" intent extra
 * into an id and a number. setTabs builds two fragment tabs from those values: the current
 * inspection tasks and the inspection history. The right title button is visible only on the first
 * tab. Patrols that arrive through a DevicePatrolIDS ClickEvent replace the stored list. The
 * button joins their IDs and hands them to RouteManager. initListener uses views that initView
 * looks up, so initView must run first.
 */
package com.dalmevik.splife.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.TabAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.fragment.EquipHistoryFragment;
import com.dalmevik.splife.fragment.MyInspectFragment;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.PatrolModel;
import com.dalmevik.splife.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInspectionActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStartIns;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Both values stay at "0" unless initView parses the extra into them.
     */
    private String id = "0";//设备ID
    private String no = "0";//设备编号
    /**
     * Starts empty, so pressing the start button before any DevicePatrolIDS event has arrived
     * shows the toast instead of navigating.
     */
    private List<PatrolModel> patrols = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_equipment_inspection;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // finish() does not return, so the rest of initView still runs; a missing extra is therefore
        // replaced with an empty string before the split below.
        if (id == null || id.length() <= 0) {
            id = "";
            finish();
        }

        // A missing or empty extra leaves an empty string here. Its split gives one part, so the
        // second branch sets no to "" and id to "0".
        String[] arr = id.split("_");
        // "12_A3" gives id "12" and no "A3", and "A3" gives id "0" and no "A3". "1_2_3" has three
        // parts, so id keeps the whole string and no stays "0".
        if (arr.length == 2) {
            id = arr[0];
            no = arr[1];
        } else if (arr.length == 1) {
            no = id;
            id = "0";
        }

        tvStartIns = (TextView) findViewById(R.id.tv_title_right);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Posting defers the indicator setup to the view's message queue, after the current
        // initialization. Both indicator margins use the space_20 dimension.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setIndicator(tabLayout,
                        ((int) getResources().getDimension(R.dimen.space_20)),
                        ((int) getResources().getDimension(R.dimen.space_20)));
            }
        });
    }

    @Override
    protected void initData() {
        setTabs();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        //当设置指定的选项时回调此监听事件。
        tabLayout.addOnTabSelectedListener(new MyTabSelectedListener());
        tvStartIns.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;

            case R.id.tv_title_right:
                StringBuilder stringBuilder = new StringBuilder();
                // Joins every patrol ID with a trailing comma; IDs 5 and 8 give "5,8,".
                for(int i = 0; i < patrols.size(); i++){
                    stringBuilder.append("" + patrols.get(i).getDevicePatrolID());
                    stringBuilder.append(",");
                }
                // Removes the trailing comma, turning "5,8," into "5,8".
                if(stringBuilder.length() > 0){
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                // The string is empty only when no patrols were received, and then the user is
                // prompted instead of navigating.
                if(stringBuilder.length() > 0){
                    RouteManager.getInstance().toEquipmentActivity(this, id,no, stringBuilder.toString());
                    finish();
                }else{
                    showToast("请先选择巡查任务");
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type){
            case DevicePatrolIDS:
                // The event data replaces the whole list rather than being added to it.
                patrols = (List<PatrolModel>) event.data;
                break;
        }
    }

    class MyTabSelectedListener implements TabLayout.OnTabSelectedListener {
        public MyTabSelectedListener() {
        }

        @Override
        //当tab从未选择的状态转变到选择的状态时调用
        public void onTabSelected(TabLayout.Tab tab) {

            // Position 0 is MyInspectFragment because setTabs adds it first, so the start button
            // appears only with the current-task tab.
            if (tab.getPosition() == 0) {
                tvStartIns.setVisibility(View.VISIBLE);
            } else {
                tvStartIns.setVisibility(View.GONE);
            }
        }

        @Override
        //当tab从选择状态变为未选择的时候回调
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        //当tab重新选择后被调用
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    //设置Tab
    private void setTabs() {
        // Tab order matters: onTabSelected treats index 0 as the current-task tab.
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), this);
        tabAdapter.addTab(MyInspectFragment.newInstance(id, no), "当前巡检任务");
        tabAdapter.addTab(EquipHistoryFragment.newInstance(id, no), "巡检记录");
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
