/*
 * Lists the user's payments grouped by record, with an optional date range chosen in
 * RightActivity. getData sends the current startTime and endTime. It turns each returned record
 * into a header row, one row per child item and a closing row, and these replace the adapter's
 * contents. Tapping the filter opens RightActivity with request code 2, and an OK result stores
 * the dates and reloads. The loading dialog is closed in onNext or onError.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyPayAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.MyPayModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyPaymentListActivity extends BaseActivity implements View.OnClickListener {

    private View vNoData;
    private RecyclerView recyclerView;


    private MyPayAdapter adapter;
    //筛选的起止日期（RightActivity 返回）
    private String startTime = "", endTime = "";


    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        adapter = new MyPayAdapter();
        recyclerView.setAdapter(adapter);
        vNoData = findViewById(R.id.view_no_data);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_payment;
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvFinish).setOnClickListener(this);
        findViewById(R.id.tvScreen).setOnClickListener(this);
    }


    private void getData() {
        // Each call opens its own loading dialog, which onNext or onError cancels.
        showLoading(getResources().getString(R.string.load_more));
        NetService service = new NetService();
        // Empty dates and project name ask for the list without filters.
        service.myPayment(UserManager.getInstance().getUserModel().getUserID(), startTime, endTime, "", new Observer<CommonList<MyPayModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<MyPayModel> myPayModelCommonList) {
                cancelLoading();
                if (myPayModelCommonList.getData() != null && myPayModelCommonList.getData().size() > 0 && myPayModelCommonList.getStatus() > 0) {
                    // Rows are flattened with type codes: 1004 for each record, 1005 for each of
                    // its child items, and 1025 with null data after each group. Example: two
                    // records with 3 and 1 items give 5 and 3 rows, 8 in total.
                    List<ItemModel> list = new ArrayList<>();
                    for (int i = 0; i < myPayModelCommonList.getData().size(); i++) {
                        list.add(new ItemModel(1004, myPayModelCommonList.getData().get(i)));
                        // getList() of each record is read without a null check, so every record
                        // needs a non-null child list.
                        for (int j = 0; j < myPayModelCommonList.getData().get(i).getList().size(); j++ ) {
                            list.add(new ItemModel(1005, myPayModelCommonList.getData().get(i).getList().get(j)));
                        }
                        list.add(new ItemModel(1025, null));
                    }
                    adapter.replaceAll(list);
                    vNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // A failed status or an empty result, including one under a filter, hides the
                    // list view but leaves the adapter's old rows in place.
                    vNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFinish:
                finish();
                break;
            case R.id.tvScreen:
                Intent intent = new Intent(this, RightActivity.class);
                // Type 1 is passed to RightActivity; the repair list opens the same screen without
                // this extra.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.transte_in, R.anim.transte_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2 changes the range; a cancelled filter screen keeps the
        // current dates and list.
        if (resultCode == RESULT_OK && requestCode == 2) {
            startTime = data.getStringExtra("StartTime");
            endTime = data.getStringExtra("EndTime");
            getData();
        }
    }
}
