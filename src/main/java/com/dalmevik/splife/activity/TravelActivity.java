/*
 * Shows a vertical list of community travel activity entries through NewsDetailAdapter. The list
 * is filled once in initData with five fixed ItemModel entries whose second argument is null, and
 * no listeners are registered.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.NewsDetailAdapter;
import com.dalmevik.splife.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区旅游
 */

public class TravelActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private NewsDetailAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_travel;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "社区旅游活动");
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter is kept in a field so initData can hand it the list.
        recyclerView.setAdapter(adapter = new NewsDetailAdapter());
    }

    @Override
    protected void initData() {
        List<ItemModel> list = new ArrayList<>();
        list.add(new ItemModel(1012,null));
        list.add(new ItemModel(1013,null));
        list.add(new ItemModel(1013, null));
        list.add(new ItemModel(1012, null));
        list.add(new ItemModel(1013, null));
        // replaceAll swaps in the whole list.
        adapter.replaceAll(list);
    }

    @Override
    protected void initListener() {

    }
}
