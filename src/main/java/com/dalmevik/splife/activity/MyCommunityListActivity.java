/*
 * Shows the communities the current user belongs to, with a title button that opens the
 * join-community screen. loadConverienceList fetches the list on start, on pull-to-refresh and on
 * a REST event. Each parsed reply rebuilds the adapter and then posts UPDATE_HOME and
 * UPDATE_HOMECommunity so that other screens refresh. A failed request only closes the loading
 * dialog and prints the error.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyCommunityListAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyCommuinityListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyCommunityListActivity extends BaseActivity {
    private UP72RecyclerView recyclerView;
    private MyCommunityListAdapter adapter;
    private TextView tvNoData;

    private boolean isPull = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_community_list;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "我的社区", "加入社区");
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // The right title button, labelled for joining a community, opens the application screen
        // through RouteManager.
        RouteManager.getInstance().touserApplycommunityActivity(this, 0);

    }

    @Override
    protected void initData() {
        loadConverienceList();

    }

    /**
     * 我的小区列表查询
     */
    private void loadConverienceList() {
        UserModel userModel1 = new UserModel();
        userModel1 = UserManager.getInstance().getUserModel();
        NetService netService = new NetService();
        // Fetches the current user's communities. The loading dialog opens on subscription, and
        // every callback closes it.
        netService.MyCommunityList(userModel1.getUserID(), 1, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");

            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                // recyclerView.onComplete runs on every reply, before the result is checked.
                recyclerView.onComplete();
                Gson gson = new Gson();
                MyCommuinityListModel myCommuinityListModel = gson.fromJson(s, MyCommuinityListModel.class);
                ;
                List<MyCommuinityListModel.DataBean> dataBeans = myCommuinityListModel.getData();

                Log.i("Dalmevik", "我的社区列表" + s);
                // Status 1 with at least one entry shows a freshly built adapter. Any other
                // status, or an empty Data, shows tvNoData instead.
                if (myCommuinityListModel.getStatus() == 1 && myCommuinityListModel.getData().size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    if (dataBeans.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }
                    adapter = new MyCommunityListAdapter(MyCommunityListActivity.this, dataBeans);
                    recyclerView.setAdapter(adapter);

                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }
                MethodUtils.Log("通知首页更新");
                // These notifications go out after every parsed reply, even an empty or
                // failed-status one, but not after onError.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOMECommunity, null, null));

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });

    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        switch (event.type) {


            // A REST event reloads the list the same way a manual pull does.
            case REST:
                loadConverienceList();

                break;
            default:
                break;
        }

    }


    @Override
    protected void initListener() {
        // Pull-to-refresh reruns the same load, which replaces the adapter with the newly fetched
        // rows.
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadConverienceList();

            }
        });
    }
}
