/*
 * Shows a row of pages, one image URL per page, each an ImageView that Glide loads, and turns the
 * pages on a timer. setData swaps in the array, returns to page 0 and restarts the timer. playTask
 * moves one page forward and posts itself again every INTERVAL while there is more than one page.
 * Touch down removes the pending task and touch up or cancel restarts it. Attaching starts the
 * timer and detaching removes it, so no callback stays posted while the view is off screen.
 */
package com.dalmevik.library.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图：每页一张网络图片，每3秒自动翻到下一页，手指按住时暂停。
 * With no images it shows one page with the default picture.
 */
public class BannerView extends ViewPager {
    private static final long INTERVAL = 3000;
    private String[] images = new String[0];
    private int defaultRes;
    private BannerAdapter adapter;

    /**
     * The modulo wraps the last page back to the first, so page 4 of 5 goes to 0. With a single
     * page the task does not post itself again and the loop ends.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new BannerAdapter();
        setAdapter(adapter);
    }

    /**
     * @param images 图片地址
     */
    public void setData(String[] images) {
        // Null becomes an empty array, so getCount and instantiateItem never see null.
        this.images = images == null ? new String[0] : images;
        adapter.notifyDataSetChanged();
        // Jumps to page 0 without animation, because the old index may be past the end of the new
        // array.
        setCurrentItem(0, false);
        startPlay();
    }

    /**
     * 加载中、加载失败和没有图片时显示的图
     */
    public void setDefaultRes(int defaultRes) {
        this.defaultRes = defaultRes;
        adapter.notifyDataSetChanged();
    }

    private void startPlay() {
        // Removing first means repeated calls leave at most one playTask pending.
        removeCallbacks(playTask);
        // A null window token means the view is not attached yet. onAttachedToWindow calls
        // startPlay again later.
        if (images.length > 1 && getWindowToken() != null) {
            postDelayed(playTask, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An empty array still reports one page, so there is a page for the default picture.
            return images.length == 0 ? 1 : images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are rebuilt on notifyDataSetChanged, so new data and a new default picture show at
         * once.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // With no images, the single page shows defaultRes when it is set and stays blank when
            // it is 0.
            if (images.length == 0) {
                if (defaultRes != 0) {
                    imageView.setImageResource(defaultRes);
                }
            } else {
                // A resource id of 0 means no placeholder in Glide.
                Glide.with(container.getContext()).load(images[position])
                        .placeholder(defaultRes).error(defaultRes).into(imageView);
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
