/*
 * Shows the current user's repair requests as a paged list under three tabs, where the selected
 * tab's position is sent to the server as the state filter. initData resets to page 1 and fetches;
 * tab changes, pull-to-refresh and a REFRESH_REPAIR_LIST event all go through it, while load-more
 * raises pageNumber before fetching. Each response lands in the shared repairesListModels buffer,
 * which is cleared only when page 1 arrives, and the whole buffer is then handed to the adapter,
 * so later pages append. A failed load-more steps the page back so the next attempt asks for the
 * same page again.
 */
package com.dalmevik.splife.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.RepairApplicationAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.RepairesListModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报修：未完成、已完成、已评价三个标签
 */
public class RepairApplyListActivity extends BaseActivity {

    /**
     * The order here is the state order sent to the server, because the tab index is used both as
     * repairState and to pick the label handed to the adapter.
     */
    private static final String[] TABS = {"未完成", "已完成", "已评价"};

    private TabLayout tabLayout;
    private UP72RecyclerView recycleView;
    private RepairApplicationAdapter adapter;
    /**
     * Holds every page loaded so far for the current tab; rows from the previous tab stay until
     * the first page of the new tab arrives and clears it.
     */
    private List<RepairesListModel> repairesListModels = new ArrayList<>();
    //标签位置即 RepairState：0 未完成，1 已完成，2 已评价
    private int repairState = 0;
    /**
     * One-based page number; the page size is fixed at 10 in getRepairList.
     */
    private int pageNumber = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_repair_apply_list;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "我的报修");
        tabLayout = findViewById(R.id.tabLayout);
        for (String tab : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.setHasFixedSize(true);
        adapter = new RepairApplicationAdapter();
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Any full reload starts again from the first page, which is what makes onNext clear the
        // buffer.
        pageNumber = 1;
        getRepairList();
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                repairState = tab.getPosition();
                // The adapter gets the new tab's label before the reload, so the rows that come
                // back are drawn for the right tab.
                adapter.getType(TABS[repairState]);
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recycleView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recycleView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; onError lowers it again if the request fails.
                pageNumber++;
                getRepairList();
            }
        });
    }

    private void getRepairList() {
        showLoading(getString(R.string.load_more));
        // Sends page, page size 10, the tab's state and the current user's id.
        new NetService().myMyFragmentRepairesList(pageNumber, 10, repairState,
                UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<RepairesListModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<RepairesListModel> model) {
                        cancelLoading();
                        recycleView.onComplete();
                        // Only the first page replaces the buffer; any later page is appended to
                        // it.
                        if (pageNumber == 1) {
                            repairesListModels.clear();
                        }
                        if (model.getStatus() > 0 && model.getData() != null) {
                            repairesListModels.addAll(model.getData());
                        }
                        // The placeholder row is added only when nothing at all has loaded, so the
                        // adapter never receives an empty list.
                        if (repairesListModels.size() == 0) {
                            //-998 画成“暂无数据”
                            RepairesListModel noData = new RepairesListModel();
                            noData.setUserID(-998);
                            repairesListModels.add(noData);
                        }
                        adapter.replaceAll(repairesListModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        recycleView.onComplete();
                        showToast("网络异常");
                        // Page 1 is never lowered, so the counter cannot drop below 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onEventMainThread(ClickEvent clickEvent) {
        super.onEventMainThread(clickEvent);
        if (clickEvent.type == ClickEvent.Type.REFRESH_REPAIR_LIST) {
            initData();
        }
    }
}
