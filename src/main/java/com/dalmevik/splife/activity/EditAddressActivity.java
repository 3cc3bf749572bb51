/*
 * Screen for adding a delivery address. It sets a back icon, a title and a "完成" right button, but
 * its right-button override only calls the base handler, and no listeners or data are set up.
 */
package com.dalmevik.splife.activity;

import android.view.View;

import com.dalmevik.splife.R;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener{


    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"添加收货地址","完成");
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){

        }
    }
}
