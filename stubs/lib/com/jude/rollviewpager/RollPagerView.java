/*
 * Stand-in for RollViewPager's RollPagerView: a RelativeLayout holding a ViewPager that pages
 * through its adapter's views, moves to the next page every playDelay ms while attached (pausing
 * while touched), shows a HintView over the bottom, and reports a tap on a page to the
 * OnItemClickListener.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mTapDetector;
    private PagerAdapter mAdapter;
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private int mPlayDelay;
    /** Kept as set; the ViewPager's own page animation is used. */
    private int mAnimationDuration;
    private boolean mAttached;
    private boolean mTouching;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            restartPlay();
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateHint();
            restartPlay();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        // This stub reads none of RollViewPager's own XML attributes from attrs, such as
        // rollviewpager_play_delay, so paging stays still until setPlayDelay is called with a
        // positive delay.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && getCount() > 0) {
                    mOnItemClickListener.onItemClick(mViewPager.getCurrentItem());
                }
                return false;
            }
        });
        mTapDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        updateHint();
        restartPlay();
    }

    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        restartPlay();
    }

    /**
     * In this stub the duration is only stored and the ViewPager keeps its own page animation,
     * unlike RollViewPager, where this sets how long each page change takes.
     */
    public void setAnimationDurtion(int duration) {
        mAnimationDuration = duration;
    }

    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            View view = (View) hintView;
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            addView(view, params);
        }
        updateHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTapDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            restartPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }

    private int getCount() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    private void updateHint() {
        if (mHintView != null) {
            mHintView.initView(getCount());
            mHintView.setCurrent(mViewPager.getCurrentItem());
        }
    }

    private void restartPlay() {
        mHandler.removeCallbacks(mPlay);
        if (mAttached && !mTouching && mPlayDelay > 0 && getCount() > 1) {
            mHandler.postDelayed(mPlay, mPlayDelay);
        }
    }
}
