/*
 * Shows the signed-in user's houses in a list, with a title button that opens the apply screen
 * through RouteManager. The first load, each pull-to-refresh and each REST click event all run
 * loadConverienceList. It requests the room list for the stored user's ID and parses the JSON
 * reply into my_HouseModel. It then binds a new MyhouseListAdapter, or hides the list and shows
 * tvNoData.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyhouseListAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.my_HouseModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class My_houseActivity extends BaseActivity {


    private UP72RecyclerView recyclerView;
    private MyhouseListAdapter adapter;
    private TextView tvNoData;
    private boolean isPull = true;

    @Override
    protected void initView() {
        // Back icon on the left and a text button on the right; a tap on the right text reaches
        // onClickTitleRight below.
        initTitle(R.drawable.ic_back, "我的房屋", "加入房屋");
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        tvNoData = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        RouteManager.getInstance().touserApplycommunityActivity(this,1);
    }

    @Override
    protected void initData() {
       loadConverienceList();
    }

    private void loadConverienceList() {
        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();
        // Each call makes a new NetService request with the current user's ID. The loading dialog
        // opens in onSubscribe and is closed in whichever of onNext, onError or onComplete runs.
        new NetService().LoadMyRoomList(userModel.getUserID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在加载");
            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                // The list's refresh state is ended on every reply, before the status is checked,
                // so an empty or failed reply still stops the pull-to-refresh.
                recyclerView.onComplete();
                Gson gson = new Gson();
                my_HouseModel myHouseModel = gson.fromJson(s, my_HouseModel.class);
                List<my_HouseModel.DataBean> dataList = myHouseModel.getData();
                Log.i("Dalmevik", "我的房屋列表" + s);
                // The list is shown only when status is 1 and at least one house comes back. For
                // example, status 1 with zero houses, or any status other than 1, goes to the else
                // branch and shows tvNoData.
                if (myHouseModel.getStatus() == 1&&myHouseModel.getData().size()>0){
                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (dataList.size()==0){
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // A new adapter is built on every successful load, so a refresh replaces the
                    // whole list rather than appending to it.
                    adapter = new MyhouseListAdapter(My_houseActivity.this, dataList);
                    recyclerView.setAdapter(adapter);
                }else {
                    tvNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error only the loading dialog is closed; the list and tvNoData keep whatever
                // visibility they had before.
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
    public void onEventMainThread(ClickEvent e) {
        switch (e.type) {
            // A REST click event runs the same reload as a pull-to-refresh; every other event type
            // is ignored.
            case REST:
                loadConverienceList();
                break;
        }
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
               loadConverienceList();
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_house;
    }
}
