/*
 * Pages through community notices, 15 per request, for the notice type passed in the "type" extra.
 * Type 1 and type 2 get their own titles, and any other value gets a generic one. The community ID
 * comes from the logged-in user and falls back to 1. Each notice is wrapped in an ItemModel with
 * item type 1001 and collected in itemModels. The whole collected list is then handed to
 * HomeAdapter.replaceAll.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.widget.TextView;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.HomeAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommunityModel;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {

    private UP72RecyclerView recycleView;
    private int pageNumber = 1;
    private TextView tvNoData;
    private boolean isPull = true;
    private HomeAdapter adapter;
    private List<ItemModel> itemModels = new ArrayList<>();

    private int id;
    /**
     * Used both to pick the title and as a request argument; it defaults to 0 when the extra is
     * missing.
     */
    private int type = 0;

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        if(type == 1) {
            initTitle(R.drawable.ic_back, "物业公告");
        } else if(type == 2) {
            initTitle(R.drawable.ic_back, "平台公告");
        } else {
            initTitle(R.drawable.ic_back, "公  告");
        }
        recycleView = (UP72RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        tvNoData = findViewById(R.id.tv_no_data);
        recycleView.setHasFixedSize(true);
        adapter = new HomeAdapter();
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Falls back to community 1 when nobody is logged in or when the stored community ID is 0.
        if(UserManager.getInstance().isLogin()) {
            id = UserManager.getInstance().getUserModel().getCommunityID();
            if(id == 0) {
                id = 1;
            }
        } else {
            id = 1;
        }
        GetCommunityNoticeList();
    }


    @Override
    protected void initListener() {
        recycleView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPull = true;
                pageNumber = 1;
                GetCommunityNoticeList();
            }
        });
        recycleView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isPull = false;
                pageNumber++;
                GetCommunityNoticeList();
            }
        });
    }

    private void GetCommunityNoticeList() {
        showLoading(getString(R.string.load_more));
        NetService service = new NetService();
        // Arguments: current page, page size 15, community id, the fixed values shown, and type.
        service.
                GetCommunityNoticeList(pageNumber,
                        15,
                        id,
                        1,
                        "", type, new Observer<CommonList<CommunityModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityModel> commonModel) {
                cancelLoading();
                recycleView.onComplete();
                // Only a non-null, non-empty reply with status above 0 changes the list. Anything
                // else, including an empty load-more page, leaves the items as they were.
                if (commonModel.getData() != null && commonModel.getData().size() > 0 && commonModel.getStatus() > 0) {
                    List<ItemModel> itemModelList = new ArrayList<>();
                    if (isPull) {
                        itemModels.clear();
                        for (int i = 0; i < commonModel.getData().size(); i++) {
                            itemModelList.add(new ItemModel(1001, commonModel.getData().get(i)));
                        }
                        // Example: a refresh returning 15 notices leaves 15 items. A load-more
                        // returning 15 more brings itemModels to 30, and replaceAll receives all
                        // 30.
                        itemModels.addAll(0, itemModelList);
                    } else {
                        for (int i = 0; i < commonModel.getData().size(); i++) {
                            itemModelList.add(new ItemModel(1001, commonModel.getData().get(i)));
                        }
                        itemModels.addAll(itemModelList);
                    }
                    // The full collected list is passed each time, not only the new page.
                    adapter.replaceAll(itemModels);
                }
            }

            @Override
            public void onError(Throwable e) {
                // No toast is shown for a failed load.
                cancelLoading();
                // Errors still close the refresh indicator, and a failed load-more moves
                // pageNumber back so the same page is asked again.
                recycleView.onComplete();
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
    protected int getContentView() {
        return R.layout.activity_notice_list;
    }
}
