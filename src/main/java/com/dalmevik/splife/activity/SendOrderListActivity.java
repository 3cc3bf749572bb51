/*
 * Lists repair orders from the user's community in two states, fetched back to back (state 0, then
 * state 1) into one buffer and shown together. initData clears the buffer and starts that chain;
 * pull-to-refresh and a finished grab both run it again. A GRAB_OFFICE event sends a status update
 * for the tapped repair with the current user's id and then reloads. Only the first 50 rows of
 * each state are loaded, with no load-more.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.RepairsListAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.RepairesListModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修派单：本小区待接单（0）和待派单（1）的报修，抢单后由本人维修
 */
public class SendOrderListActivity extends BaseActivity {

    private UP72RecyclerView recycleView;
    /**
     * Shown instead of the list when both states together return nothing.
     */
    private View noData;
    private RepairsListAdapter adapter;
    private List<RepairesListModel> repairesListModels = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_send_order_list;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "维修派单");
        recycleView = findViewById(R.id.recycleView);
        noData = findViewById(R.id.no_data);
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.setHasFixedSize(true);
        adapter = new RepairsListAdapter();
        adapter.setShowNO(true);
        adapter.getFlag(true);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Must be cleared before the chain, because onNext only appends.
        repairesListModels.clear();
        getRepairList(0);
    }

    @Override
    protected void initListener() {
        recycleView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * 先取待接单（0），再取待派单（1）
     */
    private void getRepairList(final int state) {
        showLoading(getString(R.string.load_more));
        // Always page 1 with size 50, so each state contributes at most 50 rows.
        new NetService().myRepairesList(1, 50, UserManager.getInstance().getUserModel().getUserID(),
                UserManager.getInstance().getUserModel().getCommunityID(), state, new Observer<CommonList<RepairesListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<RepairesListModel> model) {
                        cancelLoading();
                        // Runs after each of the two responses, not only the last.
                        recycleView.onComplete();
                        if (model.getStatus() > 0 && model.getData() != null) {
                            repairesListModels.addAll(model.getData());
                        }
                        // After state 0 the code fetches state 1 and returns without drawing, so
                        // the list is drawn once, with the state 0 rows first.
                        if (state == 0) {
                            getRepairList(1);
                            return;
                        }
                        noData.setVisibility(repairesListModels.size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.replaceAll(repairesListModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either step ends the chain; the adapter is not updated, so
                        // the screen keeps the rows it showed before.
                        cancelLoading();
                        recycleView.onComplete();
                        showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 抢单：把报修派给自己
     */
    @Override
    public void onEventMainThread(ClickEvent clickEvent) {
        super.onEventMainThread(clickEvent);
        // Every other event type is ignored here.
        if (clickEvent.type != ClickEvent.Type.GRAB_OFFICE) {
            return;
        }
        // For this event type the data is the tapped repair row; the cast depends on that.
        RepairesListModel model = (RepairesListModel) clickEvent.data;
        showLoading(getString(R.string.load_more));
        new NetService().UpRepairStatus(model.getUserRepairID(), UserManager.getInstance().getUserModel().getUserID(),
                new Observer<CommonModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonModel<String> result) {
                        cancelLoading();
                        showToast(result.getSuccessStr());
                        // Reloads whatever the status, so the list always reflects the server
                        // after a grab attempt.
                        initData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
