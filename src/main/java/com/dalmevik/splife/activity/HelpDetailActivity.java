/*
 * Loads one help entry by the "id" string extra and shows its title and HTML content. The request
 * starts in initData. The loading dialog opens on subscribe and every callback that ends the
 * request closes it. A positive status with data fills both text views; anything else shows the
 * server's message.
 */
package com.dalmevik.splife.activity;

import android.text.Html;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.MyModle;
import com.dalmevik.splife.service.NetService_G;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 帮助详情：HelpAdapter 传入的 "id"
 */
public class HelpDetailActivity extends BaseActivity {
    private TextView tvHelpTitle, tvHelpContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "帮助详情");
        tvHelpTitle = (TextView) findViewById(R.id.tvHelpTitle);
        tvHelpContent = (TextView) findViewById(R.id.tvHelpContent);
    }

    @Override
    protected void initData() {
        // If the extra is missing, getStringExtra returns null and null is sent as the id.
        new NetService_G().myHelpDetail(getIntent().getStringExtra("id"), new Observer<MyModle>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(MyModle myModle) {
                cancelLoading();
                // getData() is only used after both checks pass, so a null data field never
                // reaches the text views.
                if (myModle.getStatus() > 0 && myModle.getData() != null) {
                    tvHelpTitle.setText(myModle.getData().getTitle());
                    // The content is an HTML fragment.
                    tvHelpContent.setText(Html.fromHtml(myModle.getData().getContent() + ""));
                } else {
                    showToast(myModle.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // Every failure, whether from the network or from parsing, shows this same
                // message.
                showToast("网络异常");
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
