/*
 * Shows the user's history records from myHisList in pages of 10, with pull-to-refresh, load-more
 * and a date filter. pageNumber and isPull are shared state: refresh and a returned filter reset
 * to page 1 with isPull true, so the next reply replaces the list, while load-more advances the
 * page with isPull false, so the reply is appended. The date range comes back from RightActivity
 * under request code 2. An empty first page swaps the list for the no-data view.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.PollingAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.PollingHisModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer listener is registered, but all four of its callbacks are empty.
 */
public class PollingHisActivity extends BaseActivity implements DrawerLayout.DrawerListener, View.OnClickListener {

    private DrawerLayout activity_search_history;
    private UP72RecyclerView recycleView;
    private PollingAdapter adapter;
    /**
     * All loaded pages accumulate here, and the whole list is handed to the adapter after each
     * successful reply.
     */
    private List<PollingHisModel> repairesListModels = new ArrayList<>();
    //加载无数据时所显示的view
    private View vNoData;
    //当前页码
    private int pageNumber = 1;
    //是否下拉刷新
    private boolean isPull = true;
    //筛选的起止日期（RightActivity 返回）
    private String startTime = "", endTime = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_polling_his;
    }

    @Override
    protected void initView() {
        recycleView = (UP72RecyclerView) findViewById(R.id.recycleView);
        activity_search_history = (DrawerLayout) findViewById(R.id.activity_search_history);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setHasFixedSize(true);
        adapter = new PollingAdapter();
        recycleView.setAdapter(adapter);

        vNoData = findViewById(R.id.view_no_data);
    }

    @Override
    protected void initData() {
        // The first load replaces the list and uses page 1, the field default.
        isPull = true;
        getRepairesHisList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        activity_search_history.addDrawerListener(this);
        findViewById(R.id.tvRightTitle).setOnClickListener(this);

        recycleView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPull = true;
                pageNumber = 1;
                getRepairesHisList();
            }
        });

        recycleView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isPull = false;
                // The page advances before the request. A failed load-more rolls it back; an empty
                // one does not, so the next attempt asks for the following page.
                pageNumber++;
                getRepairesHisList();
            }
        });
    }

    private void getRepairesHisList() {
        // Each request shows the loading indicator; both onNext and onError cancel it and end the
        // refresh or load-more state.
        showLoading(getString(R.string.load_more));

        NetService netService = new NetService();
        // Pages hold 10 items. Any device, within the chosen dates (empty: all).
        netService.myHisList(pageNumber,
                10,
                UserManager.getInstance().getUserModel().getUserID(),
                "", "", startTime, endTime,
                new Observer<CommonList<PollingHisModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<PollingHisModel> s) {
                        cancelLoading();
                        // The list's refresh state ends before the data check, so its spinner
                        // stops even when the reply is empty.
                        recycleView.onComplete();
                        if (s.getData() != null && s.getData().size() > 0 && s.getStatus() > 0) {
                            vNoData.setVisibility(View.GONE);
                            recycleView.setVisibility(View.VISIBLE);
                            List<PollingHisModel> models = s.getData();
                            //下拉刷新时替换数据，否则追加
                            if (isPull) {
                                // After clear, inserting at index 0 leaves the list equal to this
                                // page.
                                repairesListModels.clear();
                                repairesListModels.addAll(0, models);
                            } else {
                                repairesListModels.addAll(models);
                            }

                            adapter.replaceAll(repairesListModels);
                        } else if (pageNumber <= 1) {
                            vNoData.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        recycleView.onComplete();
                        // A failed refresh leaves pageNumber at 1; only a failed load-more steps
                        // it back. If page 3 fails, pageNumber returns to 2, so the next load-more
                        // asks for 3 again.
                        if (!isPull) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRightTitle:
                // Request code 2 is the one onActivityResult matches to read the filter dates.
                startActivityForResult(new Intent(this, RightActivity.class), 2);
                overridePendingTransition(R.anim.transte_in, R.anim.transte_out);
                break;
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            // getStringExtra returns null for a missing extra, and that value goes into the next
            // request unchanged.
            startTime = data.getStringExtra("StartTime");
            endTime = data.getStringExtra("EndTime");
            // A new filter restarts at page 1 and replaces the list.
            isPull = true;
            pageNumber = 1;
            getRepairesHisList();
        }
    }
}
