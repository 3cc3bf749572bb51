/*
 * Shows one image or a list of images in a swipeable pager, starting at the page given by the
 * position extra.
 */
package com.dalmevik.splife.activity;

import android.support.v4.view.ViewPager;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.BrowseImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity {

    private BrowseImageAdapter adapter;
    private String str;
    private ViewPager viewPager;
    private boolean isSingle;
    private int position;
    private List<String> strings;

    @Override
    protected int getContentView() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "查看大图");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // isSingle defaults to false, so without it the strings extra is read as a string list.
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        position = getIntent().getExtras().getInt("position", 0);
        strings = new ArrayList<>();
        // 如果传进来的是单张图片则显示的是单张图片
        if (isSingle) {
            str = getIntent().getStringExtra("strings");
            strings.add(str);
        } else {
            // In list mode the list from the intent replaces the empty one created above.
            strings = getIntent().getStringArrayListExtra("strings");
        }
    }

    @Override
    protected void initData() {
        adapter = new BrowseImageAdapter(strings, this);
        viewPager.setAdapter(adapter);
        // position indexes strings, and the pager opens on that page.
        viewPager.setCurrentItem(position);
        // The offscreen limit equals the image count, so every page stays loaded once created.
        viewPager.setOffscreenPageLimit(strings.size());
    }

    @Override
    protected void initListener() {
    }
}
