/*
 * Shows a paged list of messages filtered by the business type and type passed in the Intent, with
 * the title chosen from the type. Pull-to-refresh resets to page 1 and replaces the list, while
 * load-more advances the page and appends. Both set isPull and pageNumber before calling
 * getUserPushList, and its callback reads them to choose between replacing and appending and to
 * decide whether to show the empty view. messageModels accumulates across pages and is handed
 * whole to the adapter after each successful load.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MessageCenterAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.MessageModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OfficeListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both are read from the Intent in initView, default to -1 when the extra is absent, and are
     * sent unchanged with every request.
     */
    private int businessType;
    private int type;
    private TextView tvTitle;
    private UP72RecyclerView recyclerView;

    private List<MessageModel> messageModels = new ArrayList<>();
    private MessageCenterAdapter adapter;
    private View tvNoData;

    /**
     * This 1-based page is sent with each request for 15 records. isPull is true for the first
     * load and for refreshes, and false for load-more.
     */
    private int pageNumber = 1;
    private boolean isPull = true;


    @Override
    protected void initView() {
        businessType = getIntent().getIntExtra("BusinessType", -1);
        type = getIntent().getIntExtra("type", -1);

        tvTitle = findViewById(R.id.tv_title_content);
        recyclerView = findViewById(R.id.rvMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageCenterAdapter();
        adapter.setCanClick(false);
        recyclerView.setAdapter(adapter);
        tvNoData = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initData() {
        // Types 2 and 3 share the same title. Any value outside 1 to 7, including the -1 default,
        // leaves the layout's title text in place.
        switch (type) {
            case 1:
                tvTitle.setText("报修申请");
                break;
            case 2:
                tvTitle.setText("车证申请");
                break;
            case 3:
                tvTitle.setText("车证申请");
                break;
            case 4:
                tvTitle.setText("充电桩申请");
                break;
            case 5:
                tvTitle.setText("缴费申请");
                break;
            case 6:
                tvTitle.setText("用户注册申请");
                break;
            case 7:
                tvTitle.setText("装修申请");
                break;
        }

        getUserPushList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);

        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPull = true;
                pageNumber = 1;
                getUserPushList();
            }
        });
        recyclerView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isPull = false;
                // The page is advanced before loading. It is moved back when the request fails, but
                // not when it returns no data.
                pageNumber += 1;
                getUserPushList();
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_office_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    private void getUserPushList() {
        showLoading(getString(R.string.load_more));
        NetService netService = new NetService();
        // The user model is read here without a login check, so this depends on a user model being
        // present.
        netService.GetUserPushList(businessType, type, pageNumber, 15, UserManager.getInstance().getUserModel().getCommunityID(),
                UserManager.getInstance().getUserModel().getUserID(),
                new Observer<CommonList<MessageModel>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonList<MessageModel> model) {
                        OfficeListActivity.this.cancelLoading();
                        recyclerView.onComplete();
                        if (model.getData() != null && model.getData().size() > 0 && model.getStatus() > 0) {
                            List<MessageModel> data = model.getData();

                            tvNoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            if (isPull) {
                                messageModels.clear();
                                // On refresh the list is cleared first, so inserting at index 0
                                // leaves just the new page.
                                messageModels.addAll(0, data);
                            } else {
                                messageModels.addAll(data);
                            }
                            adapter.replaceAll(messageModels);

                        } else {
                            // An empty first page swaps the list for the no-data view, while an
                            // empty later page leaves the loaded items on screen.
                            if (pageNumber == 1) {
                                tvNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OfficeListActivity.this.cancelLoading();
                        recyclerView.onComplete();
                        showToast("网络异常");
                        // Only a load-more advanced the page, so only then is it stepped back. A
                        // failure after pages 1 and 2 moves pageNumber from 3 back to 2, and the
                        // next load-more asks for page 3 again.
                        if (!isPull) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
