/*
 * Shows a fixed rules page: it only sets the layout and title, with no data loading and no
 * listeners.
 */
package com.dalmevik.splife.activity;

import com.dalmevik.splife.R;

/**
 * 云豆规则：抵扣缴费时云豆的使用规则（静态说明）
 */
public class YunDou_ruleActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_yundou_rule;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "云豆规则");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
