/*
 * Lists the user's repair history with pull-to-refresh, load-more and a date filter chosen in
 * RightActivity. pageNumber and isPull are state that each trigger sets before calling
 * getRepairesHisList. A refresh or a returned filter resets to page 1 and replaces the accumulated
 * list, while load-more advances the page and appends. After each successful page the accumulated
 * repairesListModels list is passed to the adapter's replaceAll. The loading dialog and refresh
 * indicator are stopped in onNext or onError.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.RepairsListAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.RepairesListModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyRepairListActivity extends BaseActivity implements DrawerLayout.DrawerListener, View.OnClickListener {

    private TextView tvTitle, tvRightTitle;

    private DrawerLayout activity_search_history;
    private boolean isSearch;

    private RepairsListAdapter adapter;

    /**
     * Holds every page loaded since the last reset, and each successful response rebuilds the
     * adapter from it.
     */
    private List<RepairesListModel> repairesListModels = new ArrayList<>();

    private int pageNumber = 1;
    private boolean isPull = true;

    private View noData;
    private UP72RecyclerView recycleView;
    //筛选的起止日期（RightActivity 返回）
    private String startTime = "", endTime = "";
    @Override
    protected void initView() {


        recycleView = (UP72RecyclerView) findViewById(R.id.recycleView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRightTitle = (TextView) findViewById(R.id.tvRightTitle);
        activity_search_history = (DrawerLayout) findViewById(R.id.activity_search_history);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(llm);
        recycleView.setHasFixedSize(true);
        adapter = new RepairsListAdapter();
        adapter.setShowNO(true);
        recycleView.setAdapter(adapter);
        adapter.getFlag(true);
        noData = findViewById(R.id.no_data);
    }

    @Override
    protected void initData() {
        isPull = true;
        showLoading(getString(R.string.load_more));
        getRepairesHisList();
    }

    private void getRepairesHisList() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        // The page size of 10 and the 3 are fixed arguments; empty dates ask for the list without
        // a date filter.
        service.myRepairesHisList(pageNumber, 10,3, UserManager.getInstance().getUserModel().getUserID(), startTime, endTime, new Observer<CommonList<RepairesListModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<RepairesListModel> repairesListModelCommonList) {
                // The dialog and refresh indicator are stopped here and in onError, because
                // onComplete does nothing.
                cancelLoading();
                recycleView.onComplete();
                if (repairesListModelCommonList.getData() != null && repairesListModelCommonList.getData().size() > 0 && repairesListModelCommonList.getStatus() > 0) {
                    noData.setVisibility(View.GONE);
                    recycleView.setVisibility(View.VISIBLE);
                    List<RepairesListModel> data = repairesListModelCommonList.getData();
                    if (isPull) {
                        repairesListModels.clear();
                        // On a pull the list was just cleared, so adding at index 0 gives the same
                        // result as a plain addAll.
                        repairesListModels.addAll(0, data);
                    } else {
                        repairesListModels.addAll(data);
                    }

                    adapter.replaceAll(repairesListModels);
                } else if (pageNumber == 1) {
                    noData.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                recycleView.onComplete();
                // Rolls back only a failed load-more and never goes below page 1, so the next
                // load-more asks for the same page again.
                if (!isPull && pageNumber > 1) {
                    pageNumber--;
                }
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_repair_list;
    }

    @Override
    protected void initListener() {

        findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activity_search_history.addDrawerListener(this);
        tvRightTitle.setOnClickListener(this);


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
                pageNumber++;
                getRepairesHisList();
            }
        });
    }

    @Override
    public void onDrawerSlide(View v, float f) {

    }

    @Override
    public void onDrawerOpened(View v) {

    }

    @Override
    public void onDrawerClosed(View v) {
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRightTitle:  //侧滑
                // Opens the filter screen without the type extra that the payment list sends; the
                // OK result for request 2 is handled in onActivityResult.
                startActivityForResult(new Intent(this, RightActivity.class), 2);
                overridePendingTransition(R.anim.transte_in, R.anim.transte_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            startTime = data.getStringExtra("StartTime");
            endTime = data.getStringExtra("EndTime");
            // A new date range restarts from page 1 and replaces the list instead of appending to
            // pages loaded under the old range.
            isPull = true;
            pageNumber = 1;
            getRepairesHisList();
        }
    }
}
