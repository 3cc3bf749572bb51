/*
 * Shows the signed-in user's inspection records in a refreshable list, filtered by the "id" and
 * "no" strings passed to newInstance. initData reads those arguments and starts a network fetch.
 * The same fetch runs again on every pull-to-refresh. Each result replaces the adapter's items, or
 * swaps the list for a no-data view when the result is empty or the request fails.
 */
package com.dalmevik.splife.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.InspectionAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.PatrolModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备巡检模块的 我的管理
 */

public class MyInspectFragment extends BaseFragment implements BaseRecyclerView.OnRefreshListener {

    private UP72RecyclerView recyclerView;
    private String id = "";
    private String no = "";
    private List<PatrolModel> list;
    private InspectionAdapter adapter;
    private View vNoData;


    /**
     * Both values go into the arguments Bundle, so they survive the fragment being recreated and
     * are read back in initData.
     */
    public static MyInspectFragment newInstance(String q, String no) {
        MyInspectFragment fragment = new MyInspectFragment();
        Bundle args = new Bundle();
        args.putString("id", q);
        args.putString("no", no);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_inspect;
    }

    @Override
    protected void initView(View view) {

        recyclerView = (UP72RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vNoData = view.findViewById(R.id.no_data);
        list = new ArrayList<>();
        adapter = new InspectionAdapter(getActivity());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initData() {
        // Arguments are read here rather than in the constructor, because the framework recreates
        // fragments through the no-argument constructor.
        id = getArguments().getString("id");
        no = getArguments().getString("no");
        getData();
    }

    private void getData() {
        // The loading dialog is closed in onComplete or onError, whichever ends the stream.
        showLoading("正在加载");
        new NetService().DeviceProtalUser(UserManager.getInstance().getUserModel().getUserID(), id, no, new Observer<CommonList<PatrolModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonList<PatrolModel> list) {
                // Only status 1 with at least one item fills the list. Any other status, or an
                // empty list, shows the no-data view instead.
                if (list.getStatus() == 1 && list.getData().size() > 0) {
                    adapter.replaceAll(list.getData());
                    recyclerView.setVisibility(View.VISIBLE);
                    vNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    vNoData.setVisibility(View.VISIBLE);
                }
                // Runs on both branches, so the list's completion step happens whether or not data
                // arrived.
                recyclerView.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                recyclerView.setVisibility(View.GONE);
                vNoData.setVisibility(View.VISIBLE);
                recyclerView.onComplete();
                showToast("网络异常，请重试");
                throwable.printStackTrace();
                // RxJava does not call onComplete after onError, so the loading dialog must also
                // be closed here.
                cancelLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Closes a dialog that may still be open if the fragment is destroyed mid-request.
        cancelLoading();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the full request, and a successful result replaces every item rather
        // than appending.
        getData();
    }
}
