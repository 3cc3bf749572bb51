/*
 * Shows a paged list of convenience services for one community: each request asks NetService for
 * 15 items of page pageNumber, for the logged-in user's community or community 1 otherwise.
 * Pull-to-refresh resets to page 1 and sets isPull so the reply replaces the list, while load-more
 * clears isPull and moves to the next page so the reply is appended. The first load from initData
 * and both listeners all go through loadConverienceList. The fields pageNumber, isPull and allData
 * carry state from the listener that started a request to the callback that handles its reply.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.SeviceAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.SeviceModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ServeActivity extends BaseActivity implements View.OnClickListener {

    private UP72RecyclerView recyclerView;
    private SeviceAdapter adapter;
    /**
     * 1-based page index sent with each request; only the refresh listener resets it and only
     * load-more moves it forward.
     */
    private int pageNumber = 1;
    /**
     * Set by whichever listener starts a request and read when its reply arrives; it starts true
     * so the first load from initData replaces rather than appends.
     */
    private boolean isPull = true;
    /**
     * Every item received since the last successful refresh, in page order; the adapter is always
     * handed this whole list, not just the newest page.
     */
    private List<SeviceModel> allData = new ArrayList<>();


    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "便民服务");
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycleView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new SeviceAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadConverienceList();
    }

    /**
     * 获取便民服务列表
     */
    private void loadConverienceList(){
        //未登录时默认小区id为1
        int communityID = 1;
        if (UserManager.getInstance().isLogin()){
            communityID = UserManager.getInstance().getUserModel().getCommunityID();
        }
        showLoading(getResources().getString(R.string.load_more));
        new NetService().LoadConverienceList(pageNumber, 15, communityID, new Observer<CommonList<SeviceModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<SeviceModel> seviceModelCommonList) {

                cancelLoading();
                // The refresh or load-more indicator is ended before the reply is checked, so it
                // stops even when the page is empty or rejected.
                recyclerView.onComplete();
                // A page counts only if it has items and a positive status. Example: page 1 gives
                // 15 items, load-more asks for page 2 and gets 7, so allData holds 22; if page 3
                // then comes back empty, pageNumber returns to 2.
                if (seviceModelCommonList.getData() != null && seviceModelCommonList.getData().size() > 0){
                    if (seviceModelCommonList.getStatus() > 0){
                        List<SeviceModel> data = seviceModelCommonList.getData();
                        // On a refresh that returns no items the old rows stay on screen, because
                        // allData is only cleared inside this branch.
                        if (isPull){
                            allData.clear();
                            allData.addAll(0, data);
                        }else {
                            allData.addAll(data);
                        }
                        adapter.replaceAll(allData);
                    } else if (!isPull) {
                        pageNumber--;
                    }
                } else if (!isPull) {
                    pageNumber--;
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                recyclerView.onComplete();
                showToast("网络异常");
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
    protected void initListener() {

        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPull = true;
                pageNumber = 1;
                loadConverienceList();
            }
        });
        recyclerView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNumber goes up before the request and is rolled back on error or on an
                // empty page, so the next load-more asks for the same page again.
                isPull = false;
                pageNumber ++;
                loadConverienceList();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_service;
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }
}
