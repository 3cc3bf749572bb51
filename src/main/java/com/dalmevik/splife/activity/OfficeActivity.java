/*
 * Shows repair records fetched for the logged-in user's ID and community ID as a vertical list,
 * refetched each time the screen resumes and on pull-to-refresh. initView builds the list and
 * adapter, and initData makes the list visible only for a user with a non-empty staff list.
 * getRepairList turns the response into item models and replaces the adapter's contents; the list
 * and adapter fields are shared between setup and the network callback.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.OfficeAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.RepairesListModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修模块
 */

public class OfficeActivity extends BaseActivity {


    private List<ItemModel> itemModels;
    private OfficeAdapter adapter;
    private UP72RecyclerView recycleView;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"办公");
        recycleView = findViewById(R.id.recycleView);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
        adapter = new OfficeAdapter();
        recycleView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        itemModels = new ArrayList<>();
        // Every link of the chain is checked before size(), so a missing user model or staff list
        // leaves the list's visibility as the layout sets it instead of throwing. This relies on
        // initView having assigned recycleView.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserModel()!=null && UserManager.getInstance().getUserModel().getStaffList()!=null && !(UserManager.getInstance().getUserModel().getStaffList().size()==0)) {
            recycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

        recycleView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRepairList();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getRepairList();
        // Runs right after the request starts and before its result arrives, so it redraws the
        // current items; the new items reach the adapter later through replaceAll.
        adapter.notifyDataSetChanged();
    }

    private void getRepairList() {
        // Without a login there are no IDs to send, so nothing is requested and no loading dialog
        // is shown.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        showLoading(getString(R.string.load_more));
        NetService netService = new NetService();

        // Always asks for page 1 with 10 records, and the last numeric argument is always 2.
        netService.myRepairesList(1, 10, UserManager.getInstance().getUserModel().getUserID(),
                UserManager.getInstance().getUserModel().getCommunityID(), 2,
                new Observer<CommonList<RepairesListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<RepairesListModel> model) {

                        cancelLoading();
                        recycleView.onComplete();
                        itemModels = new ArrayList<>();
                        if (model.getData() != null && model.getData().size() > 0 && model.getStatus() > 0) {
                            List<RepairesListModel> models = model.getData();
                            // The list is framed as one 1016 item, then one 1017 item per record,
                            // then one 1018 item, so 3 records give 5 items. A null, empty or
                            // non-positive-status response yields the 1018 item alone.
                            itemModels.add(new ItemModel(1016, null));
                            for (int i = 0; i < models.size(); i++) {
                                itemModels.add(new ItemModel(1017, models.get(i)));
                            }
                            itemModels.add(new ItemModel(1018, null));
                            adapter.replaceAll(itemModels);

                        } else {
                            itemModels.add(new ItemModel(1018, null));
                            adapter.replaceAll(itemModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure the adapter keeps its previous items and only the loading
                        // indicators are cleared.
                        cancelLoading();
                        recycleView.onComplete();
                        showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_office;
    }
}
