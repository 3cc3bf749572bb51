/*
 * Pages through a list of image paths, one zoomable full-size image per page. Each path goes
 * through Utils.getPath and is loaded with Glide, which shows a placeholder drawable while loading
 * and on failure. The page view is itself the key object returned to the pager. That is why
 * isViewFromObject compares by identity and destroyItem can remove the key directly. Tapping any
 * image finishes the hosting activity.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalmevik.library.widget.ZoomImageView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.BaseActivity;
import com.dalmevik.splife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BrowseImageAdapter extends PagerAdapter implements View.OnClickListener {
    private List<String> strings;
    private Context context;
    public BrowseImageAdapter(List<String> strings, Context context) {
        this.strings=new ArrayList<>();
        this.strings = strings;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The page count follows the list size directly, so the pager must be notified when that
        // list changes.
        return strings.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        ZoomImageView imageView = new ZoomImageView(container.getContext());
        // Glide.with(context) ties the load to the activity's lifecycle.
        Glide.with(context).load(Utils.getPath(strings.get(position))).placeholder(R.drawable.ic_nopic).error(R.drawable.ic_nopic).into(imageView);
        imageView.setOnClickListener(this);
        // Each page fills the whole container.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * Every page shares this listener. The cast requires the context passed to the constructor to
     * be a BaseActivity, or it throws ClassCastException.
     */
    @Override
    public void onClick( View v) {
        ((BaseActivity)context).finish();

    }
}
