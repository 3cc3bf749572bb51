/*
 * Shows the community announcement list in a vertical RecyclerView. initView builds the list and
 * its adapter. initData appends four default-constructed MessageModel entries to messageModelList
 * and then tells the adapter that the data changed.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MessageCenterAdapter;
import com.dalmevik.splife.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区公告
 */
public class MessageCenterActivity extends BaseActivity {


    private RecyclerView rvMessageCenter;
    private List<MessageModel> messageModelList = new ArrayList<>();
    private MessageCenterAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {

        initTitle(R.drawable.ic_back, "社区公告");
        rvMessageCenter = (RecyclerView) findViewById(R.id.rvMessageCenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMessageCenter.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // it can skip relayout when the contents change.
        rvMessageCenter.setHasFixedSize(true);
        adapter = new MessageCenterAdapter();
        rvMessageCenter.setAdapter(adapter);

    }

    @Override
    protected void initData() {

        // Adds exactly four empty MessageModel objects every time initData runs, so calling it
        // again grows the list.
        for (int i = 0; i < 4; i++) {
            MessageModel model = new MessageModel();
            messageModelList.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {

    }
}
