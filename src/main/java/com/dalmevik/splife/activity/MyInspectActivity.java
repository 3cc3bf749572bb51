/*
 * Shows the logged-in user's inspection tasks in a pull-to-refresh list filled by one
 * NetService.MyProtalTask request. initView builds the list view and the models list handed to the
 * adapter. initData fetches tasks and appends them to that list, and onRefresh empties it first,
 * so a reload replaces the rows rather than duplicating them. The loading dialog opens on
 * subscribe and closes on complete or error, where the refresh indicator is also stopped. Two
 * click event types close the page.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyInsAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.InsModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.SimpleDividerDecoration;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的巡检页面
 *
 */
public class MyInspectActivity extends BaseActivity implements BaseRecyclerView.OnRefreshListener {

    private UP72RecyclerView recyclerView;
    private View vNoData;
    private List<InsModel> models;
    private MyInsAdapter adapter;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "我的巡检任务");
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerDecoration(this));
        vNoData = findViewById(R.id.tv_no_data);
        models = new ArrayList<>();
        adapter = new MyInsAdapter(this, models);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Without a login no request is made, so the list stays as it is and neither the no-data
        // view nor the loading dialog appears.
        if (!UserManager.getInstance().isLogin()) return;

        new NetService().MyProtalTask(UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<InsModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(CommonList<InsModel> insModelCommonList) {
                // Rows are shown only when status is exactly 1 and data is non-empty; any other
                // status or an empty list shows the no-data view instead. Data is appended, so a
                // reload has to clear models before calling initData.
                if (insModelCommonList.getStatus() == 1 && insModelCommonList.getData().size() > 0) {
                    vNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    models.addAll(insModelCommonList.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    vNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                recyclerView.onComplete();
                cancelLoading();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelLoading();
                recyclerView.onComplete();
            }
        });
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Clearing before the fetch is what keeps initData's append from duplicating rows on a
        // refresh.
        models.clear();
        adapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        switch (event.type) {
            case TO_MY_EQUIP:
                finish();
                break;
            case FINISH_MY_INS:
                finish();
                break;
        }
        // Both matching cases close the page, and the base class still receives every event
        // afterwards.
        super.onEventMainThread(event);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_inspect;
    }
}
