/*
 * Lists three statistics entries; initListener points each entry's layout at onClick. onClick
 * passes the tapped entry's chart type, 1, 2 or 3, to RouteManager.toChartShowActivity. Type 4,
 * which ChartShowActivity also handles, is never sent from this screen.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;

/**
 * 系统统计
 */

public class ChartActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout chart1;
    private LinearLayout chart2;
    private LinearLayout chart3;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "系统统计");
        chart1 = findViewById(R.id.chart1);
        chart2 = findViewById(R.id.chart2);
        chart3 = findViewById(R.id.chart3);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Each number here must match a type case in ChartShowActivity.initView, or that
            // screen shows no title and loads an empty URL.
            case R.id.chart1:
                RouteManager.getInstance().toChartShowActivity(this, 1);
                break;
            case R.id.chart2:
                RouteManager.getInstance().toChartShowActivity(this, 2);
                break;
            case R.id.chart3:
                RouteManager.getInstance().toChartShowActivity(this, 3);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        chart1.setOnClickListener(this);
        chart2.setOnClickListener(this);
        chart3.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chart;
    }

}
