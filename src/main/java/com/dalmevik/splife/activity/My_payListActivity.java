/*
 * Pages through the current user's bill list, 10 entries per request. allData is the list the
 * adapter was built around in initView. Replies clear it or append to it in place, then call
 * notifyDataSetChanged. Refresh and load-more set isPull and pageNumber before calling initData.
 * isPull decides whether a reply replaces the list or extends it.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.My_payLisetAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MypayListModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class My_payListActivity extends BaseActivity {

    private UP72RecyclerView recyclerView;
    private int pageNumber = 1;
    private TextView tvNoData;
    private boolean isPull = true;
    private  My_payLisetAdapter my_payLisetAdapter;
    /**
     * Built once into the adapter; every change goes through clear or addAll on this same list,
     * followed by notifyDataSetChanged.
     */
    private List<MypayListModel.DataBean> allData = new ArrayList<>();

    @Override
    protected void initView() {

        initTitle(R.drawable.ic_back,"账单详情");
        tvNoData = findViewById(R.id.tv_no_data);
        recyclerView = (UP72RecyclerView)findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,OrientationHelper.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        my_payLisetAdapter = new My_payLisetAdapter(this,allData);
        recyclerView.setAdapter(my_payLisetAdapter);
    }

    @Override
    protected void initData() {
        NetService netService = new NetService();
        // Sends the current pageNumber, a fixed page size of 10 and the stored user's ID.
        netService.LoadUserChargeList(pageNumber, 10, UserManager.getInstance().getUserModel()
                .getUserID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(String value) {
                cancelLoading();
                Gson gson = new Gson();
                MypayListModel mypayListModel = gson.fromJson(value,MypayListModel.class);
                List<MypayListModel.DataBean> mypayListModelList = mypayListModel.getData();

                Log.i("Dalmevik","账单+++"+value);
                recyclerView.onComplete();
                // New rows are taken only when status is above 0 and the data list is not empty.
                if (mypayListModel.getStatus()>0&&mypayListModel.getData().size()>0){
                    Log.i("Dalmevik","账单信息+++"+mypayListModel.getData().size());
                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Example: a refresh returning 10 bills clears allData and leaves 10 rows. A
                    // load-more of page 2 returning 4 bills appends them, giving 14.
                    if (isPull){
                        allData.clear();
                        allData.addAll(0,mypayListModelList);
                    }else {
                        allData.addAll(mypayListModelList);
                    }
                    my_payLisetAdapter.notifyDataSetChanged();
                }else {
                    // An empty refresh hides the list and shows tvNoData. An empty load-more keeps
                    // the rows already shown.
                    if (isPull) {
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        pageNumber--;
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                recyclerView.onComplete();
                // A refresh stays on page 1, so only a load-more has an increment to undo.
                if (!isPull) {
                    pageNumber--;
                }
                showToast("加载失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and sets isPull so the reply replaces allData
                // instead of appending to it.
                isPull = true;
                pageNumber = 1;
                initData();

            }
        });

        recyclerView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                isPull = false;
                // The page number goes up here and is rolled back if the request fails or the
                // page is empty, so a retry asks for the same page.
                pageNumber++;
                initData();

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_pay_list;
    }
}
