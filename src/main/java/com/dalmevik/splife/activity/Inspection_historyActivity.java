/*
 * Pages through one device's inspection records, ten per request, into a pull-to-refresh list.
 * pageNumber is shared state: refresh sets it to 1, load-more adds 1, and a failed request takes
 * the 1 back so the next try asks for the same page. Every reply ends the list's refresh or
 * load-more state. Page 1 replaces the collected models, later pages are appended, and the whole
 * list goes to the adapter. An empty first page shows the no-data view; an empty later page leaves
 * the list as it is.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.Polling2Adapter;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.LoadDevicePatrolModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检记录 of one device (extra "id", its DeviceID), ten a page; a row opens the record.
 */
public class Inspection_historyActivity extends BaseActivity {

    private UP72RecyclerView recycleView;
    private Polling2Adapter adapter;
    private List<LoadDevicePatrolModel> models = new ArrayList<>();
    private View vNoData;
    private int pageNumber = 1;
    private int deviceId;

    @Override
    protected int getContentView() {
        return R.layout.activity_inspection_history;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "巡检记录");
        // The extra must be numeric text. Null or any other text makes parseInt throw here, before
        // the layout is set up.
        deviceId = Integer.parseInt(getIntent().getStringExtra("id"));
        recycleView = (UP72RecyclerView) findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Polling2Adapter();
        recycleView.setAdapter(adapter);
        vNoData = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        recycleView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                getData();
            }
        });
        recycleView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                getData();
            }
        });
    }

    private void getData() {
        showLoading(getString(R.string.load_more));
        new NetService().LoadDevicePatrol(pageNumber, 10, deviceId, new Observer<CommonList<LoadDevicePatrolModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<LoadDevicePatrolModel> list) {
                cancelLoading();
                // Called on every reply, even an empty one, so the list can start another load
                // afterwards.
                recycleView.onComplete();
                if (list.getStatus() > 0 && list.getData() != null && list.getData().size() > 0) {
                    if (pageNumber == 1) models.clear();
                    models.addAll(list.getData());
                    // The whole collected list is passed each time, so after pages 1 and 2 it
                    // holds up to 20 records.
                    adapter.replaceAll(models);
                    vNoData.setVisibility(View.GONE);
                    recycleView.setVisibility(View.VISIBLE);
                } else if (pageNumber == 1) {
                    vNoData.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Takes back the load-more step: if the request for page 3 fails, pageNumber
                // returns to 2 and the next scroll asks for page 3 again. A failed refresh stays
                // at 1.
                if (pageNumber > 1) pageNumber--;
                cancelLoading();
                recycleView.onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
