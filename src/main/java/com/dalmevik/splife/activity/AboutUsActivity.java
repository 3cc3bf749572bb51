/*
 * Shows the app's version and a help list fetched from the server. initView sets the title,
 * version text and layout manager. initData then asks for every help entry. The loading dialog
 * opens on subscribe, and onNext, onError and onComplete each close it. A positive status fills
 * the list through a HelpAdapter; any other status shows the server's message.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.HelpAdapter;
import com.dalmevik.splife.model.MyList;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.AppUpdateUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 关于我们：应用名称、当前版本和常见问题列表，点击问题进入帮助详情
 */
public class AboutUsActivity extends BaseActivity {
    private RecyclerView recycleView;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "关于我们");
        ((TextView) findViewById(R.id.tvVersion)).setText("当前版本：" + AppUpdateUtils.getVerName(this));
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        // No adapter is set until data arrives, so the list stays empty until then, and also after
        // an error.
        recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // An empty category asks for every help entry.
        new NetService().myHelp("", new Observer<MyList>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(MyList myList) {
                cancelLoading();
                // A status above zero means success. Zero or below is a failure, and its text
                // comes from getSuccessStr.
                if (myList.getStatus() > 0) {
                    recycleView.setAdapter(new HelpAdapter(AboutUsActivity.this, myList.getData()));
                } else {
                    showToast(myList.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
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
