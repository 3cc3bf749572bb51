/*
 * Shows two receipt-title entries, personal (type 1) and company (type 2), and opens the edit
 * screen for a new title of either type. The list is built locally from empty ReceiptModel objects
 * that carry only a type, and nothing is loaded from the network.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ReceiptAdapter;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ReceiptModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理：个人（1）与公司（2）发票抬头列表，可新增个人或公司发票
 */
public class ReceiptsActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvReceipt;
    private List<ReceiptModel> models = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_receipts;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "发票管理");
        rvReceipt = (RecyclerView) findViewById(R.id.rvReceipt);
        rvReceipt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvReceipt.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        // Exactly two models are built, type 1 then type 2, in that order.
        for (int type = 1; type <= 2; type++) {
            ReceiptModel model = new ReceiptModel();
            model.setType(type);
            models.add(model);
        }
        rvReceipt.setAdapter(new ReceiptAdapter(this, models));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvAddPerson).setOnClickListener(this);
        findViewById(R.id.tvAddCompany).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddPerson:
                // The number passed matches the model type: 1 for personal and 2 for company.
                RouteManager.getInstance().toEditReceipt(this, 1);
                break;
            case R.id.tvAddCompany:
                RouteManager.getInstance().toEditReceipt(this, 2);
                break;
        }
    }
}
