/*
 * Lists shipping addresses in a vertical RecyclerView and opens the address editor from the title
 * bar's right button. initData fills the list with four newly constructed AddressModel objects and
 * gives them to the adapter in one replaceAll call.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ShopAddressAdapter;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class ShopAddressActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvAddress;
    private ShopAddressAdapter adapter;
    private List<AddressModel> addressModels = new ArrayList<>();

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "收货地址", "新增");
        rvAddress = (RecyclerView) findViewById(R.id.rvAddress);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(manager);
        rvAddress.setHasFixedSize(true);
        adapter = new ShopAddressAdapter();
        rvAddress.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Nothing is fetched here, so each of the four rows shows only what a freshly constructed
        // AddressModel holds.
        for (int i = 0; i < 4; i++) {
            AddressModel addressModel = new AddressModel();
            addressModels.add(addressModel);
        }
        adapter.replaceAll(addressModels);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClickTitleRight(View v) {
        // The base handler runs first, then the editor screen opens.
        super.onClickTitleRight(v);
        RouteManager.getInstance().toEditAddressActivity(this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_address;
    }
}
