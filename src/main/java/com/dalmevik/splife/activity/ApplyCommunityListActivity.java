/*
 * Lists the communities a user can apply to join, fetched once when the screen opens. initView
 * binds the adapter to datas, and onNext refills that same list in place and notifies the adapter,
 * so the adapter is never replaced. A failed status, missing data or an empty list hides the list
 * and shows the no-data text instead. The static field points at the latest instance, so other
 * code can close this screen.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ApplyCommunitytListAdapter;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's communities to apply to; a tapped row opens the join screen and closes this one
 * through ApplyCommunityListActivityThis.
 */
public class ApplyCommunityListActivity extends BaseActivity {
    /**
     * Assigned in initView, so it always refers to the most recently created instance.
     */
    public static ApplyCommunityListActivity ApplyCommunityListActivityThis;
    private RecyclerView recyclerView;
    private TextView tvNoData;
    private ApplyCommunitytListAdapter adapter;
    private List<CommunityListModel> datas = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_community_list;
    }

    @Override
    protected void initView() {
        ApplyCommunityListActivityThis = this;
        initTitle(R.drawable.ic_back, "加入小区");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyCommunitytListAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initData() {
        // The dialog opens before subscribing and is closed in onNext or onError. onComplete does
        // not touch it.
        showLoading("正在加载");
        new NetService().registCommunity(new Observer<CommonList<CommunityListModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityListModel> list) {
                cancelLoading();
                if (list.getStatus() > 0 && list.getData() != null && list.getData().size() > 0) {
                    // The list is cleared first, so a repeated result replaces the rows instead of
                    // adding to them.
                    datas.clear();
                    datas.addAll(list.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // The views are not switched back here, because this screen loads only once.
                    tvNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络异常，请重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {

    }
}
