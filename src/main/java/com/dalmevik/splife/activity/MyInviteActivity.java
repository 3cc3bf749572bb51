/*
 * Lists the user's invites page by page, PAGE_SIZE rows at a time, with pull-to-refresh and
 * load-more. isPull and curIndex are state that each trigger sets before calling getData. A
 * refresh or an INVITE_REFRESH event resets to page 1 and replaces the list, while load-more
 * advances the page and appends. getData sends one request; its observer merges the rows into the
 * list handed to the adapter, switches the no-data view, and stops the loading dialog and refresh
 * indicator.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyInviteAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.InviteModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.SystemBarHelper;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyInviteActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerView.OnRefreshListener, BaseRecyclerView.OnLoadMoreListener {

    private UP72RecyclerView recyclerView;
    public static final int PAGE_SIZE = 10;
    private MyInviteAdapter adapter;
    private List<InviteModel> list;
    private boolean isPull = true;
    /**
     * Page number sent to the server, starting at 1; load-more increments it before the request
     * and onError rolls it back.
     */
    private int curIndex = 1;

    @Override
    protected int getContentView() {
        SystemBarHelper.immersiveStatusBar(this, 0);
        return R.layout.activity_my_invite;
    }

    @Override
    protected void initView() {
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        list = new ArrayList<>();
        adapter = new MyInviteAdapter(this, list);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        isPull = true;
        getData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvFinish).setOnClickListener(this);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFinish:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        isPull = true;
        curIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Example: on page 2, load-more requests page 3 with isPull false, so the results are
        // appended; if that request fails, onError steps the page back to 2.
        isPull = false;
        curIndex++;
        getData();
    }

    private void getData() {
        // getUserModel() is dereferenced with no login check, so a logged-in user is a
        // precondition for every fetch.
        int userID = UserManager.getInstance().getUserModel().getUserID();
        NetService service = new NetService();
        service.getUserInviteList(curIndex, PAGE_SIZE, userID, new Observer<CommonList<InviteModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(CommonList<InviteModel> inviteModelCommonList) {

                // A page counts only when its data is non-null and non-empty and its status is
                // positive.
                if (inviteModelCommonList.getData() != null && inviteModelCommonList.getData().size() > 0 && inviteModelCommonList.getStatus() > 0) {
                    if (isPull) {
                        list.clear();
                        list.addAll(inviteModelCommonList.getData());
                    } else {
                        list.addAll(inviteModelCommonList.getData());
                    }
                    findViewById(R.id.view_no_data).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // An empty later page just means there are no more rows, so the rows already
                    // loaded stay visible; only an empty first page shows the no-data view.
                    if (curIndex == 1) {
                        findViewById(R.id.view_no_data).setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                showToast("网络异常");
                recyclerView.onComplete();
                cancelLoading();
                // Only load-more advanced the page, so only load-more is undone; a failed refresh
                // stays on page 1.
                if (!isPull) {
                    curIndex--;
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                recyclerView.onComplete();
                cancelLoading();
            }
        });

    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case INVITE_REFRESH:
                isPull = true;
                curIndex = 1;
                getData();
                break;
        }
    }
}
