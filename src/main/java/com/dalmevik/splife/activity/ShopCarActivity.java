/*
 * Shopping-cart screen with an edit/pay toggle and a select-all control. initData fills the
 * adapter with 18 newly constructed GoodsModel rows. The tvEdit button flips isEdit, which
 * relabels the bottom button and hides or shows the total; in pay mode that button opens the
 * confirm-pay screen. Select-all state lives in isChooseAll and in the icon's selected state, and
 * both change when the icon is tapped and when ALL_CHECK or NOT_ALL_CHECK ClickEvents arrive.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ShopCarAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.GoodsModel;

import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recycleView;
    private ShopCarAdapter adapter;
    private List<GoodsModel> addressModels = new ArrayList<>();
    private TextView tvEdit, tvDeleteOrPay, tvAllMoney;
    private ImageView ivChooseAll;

    /**
     * Starts false, which is pay mode; the bottom button only acts while it is false.
     */
    private boolean isEdit = false;
    /**
     * Mirrors the select-all icon and is kept in step by both onClick and the ClickEvent handler.
     */
    private boolean isChooseAll = false;

    @Override
    protected void initView() {
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvDeleteOrPay = (TextView) findViewById(R.id.tvDeleteOrPay);
        tvAllMoney = (TextView) findViewById(R.id.tvAllMoney);
        ivChooseAll = (ImageView) findViewById(R.id.ivChooseAll);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setHasFixedSize(true);
        adapter = new ShopCarAdapter(this);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < 18; i++) {
            GoodsModel goodsModel = new GoodsModel();
            addressModels.add(goodsModel);
        }
        adapter.replaceAll(addressModels);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvEdit).setOnClickListener(this);
        findViewById(R.id.tvDeleteOrPay).setOnClickListener(this);
        ivChooseAll.setOnClickListener(this);
        findViewById(R.id.ivFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        // These events set the icon and flag without calling the adapter, unlike a tap on the
        // icon, so no allCheck or setCheck follows. Every other event type is ignored here after
        // the base handler.
        switch (event.type) {
            case ALL_CHECK :
                ivChooseAll.setSelected(true);
                isChooseAll = true;
                break;

            case NOT_ALL_CHECK :
                ivChooseAll.setSelected(false);
                isChooseAll = false;
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEdit:
                isEdit = !isEdit;
                // The total is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout while editing.
                if (isEdit) {
                    tvEdit.setText("完成");
                    tvDeleteOrPay.setText("删除");
                    tvAllMoney.setVisibility(View.INVISIBLE);
                } else {
                    tvEdit.setText("编辑");
                    tvDeleteOrPay.setText("支付");

                    tvAllMoney.setVisibility(View.VISIBLE);
                }
                break;


            case R.id.tvDeleteOrPay:
                // Only pay mode acts here, by opening the confirm-pay screen.
                if (!isEdit) {
                    RouteManager.getInstance().toConfirmPayActivity(this);
                }
                break;

            case R.id.ivChooseAll:     //全选
                // Turning select-all on checks every row through allCheck, and turning it off
                // calls setCheck.
                isChooseAll = !isChooseAll;
                if (isChooseAll) {
                    ivChooseAll.setSelected(true);
                    adapter.allCheck();
                } else {
                    ivChooseAll.setSelected(false);
                    adapter.setCheck();
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_car;
    }
}
