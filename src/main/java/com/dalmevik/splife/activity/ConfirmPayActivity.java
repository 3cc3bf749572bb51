/*
 * Shows a payment confirmation screen whose list is built locally, without any request. initData
 * fills ConfirmPayAdapter with five ItemModel rows, all with null data: one of type 1009, three of
 * 1010 and one of 1011. replaceAll swaps in that list. The confirm button is wired to onClick,
 * whose switch has only a default branch, so tapping it has no effect.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ConfirmPayAdapter;
import com.dalmevik.splife.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 确定支付 Activity
 */
public class ConfirmPayActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView tvMoney;
    private TextView tvConfirmPay;
    private ConfirmPayAdapter adapter;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "确认支付");
        tvMoney = findViewById(R.id.tvMoney);
        tvConfirmPay = findViewById(R.id.tvConfirmPay);
        recyclerView = findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // re-measuring itself when the adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter = new ConfirmPayAdapter());
    }

    @Override
    protected void initData() {
        // Rows are added in display order: the 1009 row first, then the three 1010 rows, then the
        // 1011 row last.
        List<ItemModel> list = new ArrayList<>();
        list.add(new ItemModel(1009, null));
        for (int i = 0; i < 3; i++) {
            list.add(new ItemModel(1010, null));
        }
        list.add(new ItemModel(1011, null));
        adapter.replaceAll(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void initListener() {
        tvConfirmPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the default branch exists, so tvConfirmPay and any other view routed here fall
        // through without action.
        switch (v.getId()) {

            default:
                break;
        }
    }
}
