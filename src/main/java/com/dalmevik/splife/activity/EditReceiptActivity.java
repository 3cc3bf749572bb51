/*
 * Invoice screen that only sets its layout and a title with a back icon and a "完成" right button.
 */
package com.dalmevik.splife.activity;

import com.dalmevik.splife.R;

public class    EditReceiptActivity extends BaseActivity {
    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"发票","完成");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_receipt;
    }
}
