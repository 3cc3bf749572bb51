/*
 * Shows a paged history list for one item, using the id and no strings passed in through
 * newInstance. initView sets up the recycler view and adapter; initData reads the arguments and
 * loads page 1. Pull-to-refresh and load-more then call the same loader, getRepairHisList. Two
 * shared fields drive it: pageNumber picks the page to fetch, and isPull says whether the reply
 * replaces or extends repairesListModels. The adapter always gets that whole accumulated list.
 */
package com.dalmevik.splife.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.PollingAdapter;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.PollingHisModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EquipHistoryFragment extends BaseFragment {


    /**
     * Set in initView; getRepairHisList and its callbacks use it, so that setup must run before
     * any load.
     */
    private UP72RecyclerView recyclerView;
    private PollingAdapter adapter;
    private View vNoData;
    private String id = "";
    private String no = "";
    private int pageNumber = 1;
    /**
     * True means the next reply replaces the list (first load or refresh); false means it is
     * appended (load more).
     */
    private boolean isPull = true;

    /**
     * Accumulates every page fetched since the last refresh; it is the list handed to the adapter
     * each time.
     */
    private List<PollingHisModel> repairesListModels = new ArrayList<>();

    /**
     * The two values are stored under the keys "id" and "no", which initData reads back; titleName
     * goes into "id".
     */
    public static EquipHistoryFragment newInstance(String titleName,String historyPersonCode) {

        EquipHistoryFragment fragment = new EquipHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", titleName);
        bundle.putString("no", historyPersonCode);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

        recyclerView = (UP72RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vNoData = rootView.findViewById(R.id.no_data);


        recyclerView.setHasFixedSize(true);
        adapter = new PollingAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Relies on arguments set by newInstance; the values replace the empty-string defaults of
        // the fields.
        id = getArguments().getString("id");
        no = getArguments().getString("no");
        isPull = true;
        getRepairHisList();
    }


    @Override
    protected void initListener(View rootView) {
        recyclerView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Move to the next page in append mode; for example, after page 1 the next request
                // asks for page 2.
                isPull = false;
                pageNumber++;
                getRepairHisList();
            }
        });

        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Start again from page 1 in replace mode.
                isPull = true;
                pageNumber = 1;
                getRepairHisList();
            }
        });
    }

    private void getRepairHisList() {
        showLoading(getString(R.string.load_more));
        // Requests page pageNumber with a page size of 10, filtered by id and no.
        new NetService().myHisList(
                pageNumber, 10, 0,
                id,
                no, "", "",
                new Observer<CommonList<PollingHisModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<PollingHisModel> data) {
                        // Both the loading dialog and the list spinner are stopped first, whatever
                        // the reply holds.
                        cancelLoading();
                        recyclerView.onComplete();

                        // A page counts as data only if it is non-null, non-empty and has a status
                        // above 0.
                        if (data.getData() != null &&
                                data.getData().size() > 0 && data.getStatus() > 0) {
                            vNoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            List<PollingHisModel> repairesListModel = data.getData();
                            if (isPull) {
                                // Clearing and then inserting at index 0 leaves exactly the new
                                // page. In append mode, page 2 with 10 rows on top of page 1's 10
                                // gives 20.
                                repairesListModels.clear();
                                repairesListModels.addAll(0, repairesListModel);
                            } else {
                                repairesListModels.addAll(repairesListModel);
                            }
                            adapter.replaceAll(repairesListModels);
                        } else {
                            // An empty later page keeps the rows already shown; the empty view
                            // appears only when page 1 has nothing.
                            if (pageNumber > 1) {

                            } else {
                                vNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Stops the refresh or load-more spinner so the user can try again;
                        // a failed load-more moves pageNumber back so the same page is asked again.
                        if (!isPull && pageNumber > 1) {
                            pageNumber--;
                        }
                        recyclerView.onComplete();
                        cancelLoading();
                        showToast("网络异常");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_equip_history;
    }
}
