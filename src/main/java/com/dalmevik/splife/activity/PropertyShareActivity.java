/*
 * Loads the property records of the signed-in user's community into a RecyclerView, or shows a
 * no-data label with the server message. The list given to PropertyShareAdapter starts with one
 * header item of type 1014, followed by one item of type 1015 per record, and replaces any earlier
 * content.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.PropertyShareAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.InformationModel;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业信息共享: a title row, then one row per property of the user's community (community 1 when
 * there is none).
 */
public class PropertyShareActivity extends BaseActivity {
    private RecyclerView recycleView;
    private TextView tvNoData;
    private PropertyShareAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_property_share;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "物业信息共享");
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PropertyShareAdapter();
        recycleView.setAdapter(adapter);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initData() {
        int communityId = UserManager.getInstance().getUserModel().getCommunityID();
        showLoading("正在加载");
        // A community id of 0 is sent as 1, and any other id is sent as is.
        new NetService().GetCommunityPropertyModel(communityId == 0 ? 1 : communityId, new Observer<CommonList<InformationModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<InformationModel> list) {
                cancelLoading();
                // Needs a positive Status and a non-empty Data list. Three records, for example,
                // give four items: the header plus three rows.
                if (list.getStatus() > 0 && list.getData() != null && list.getData().size() > 0) {
                    List<ItemModel> items = new ArrayList<>();
                    items.add(new ItemModel(1014, null));
                    for (InformationModel model : list.getData()) {
                        items.add(new ItemModel(1015, model));
                    }
                    adapter.replaceAll(items);
                } else {
                    // An empty or failed reply shows the label and SuccessStr, and the list stays
                    // as it was.
                    tvNoData.setVisibility(View.VISIBLE);
                    showToast(list.getSuccessStr());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // On a network error the no-data label stays hidden and only the toast shows.
                showToast("网络异常，请重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {

    }
}
