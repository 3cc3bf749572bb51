/*
 * Stand-in for SwipeToLoadLayout: a ViewGroup that lays its target child (id swipe_target, else
 * the first child) out to fill it, and starts a refresh when the user pulls the target down from
 * its top or the app calls setRefreshing(true). Other children (header, footer) are not shown,
 * and loading more is never started.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private final int mTouchSlop;
    /** How far, in pixels, the target must be pulled to start a refresh. */
    private final float mRefreshDistance;
    private View mTarget;
    private OnRefreshListener mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mLoadMoreEnabled = true;
    private float mDownY;
    private boolean mPulling;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * The flag is stored but never read, so this stub never loads more; the library's layout calls
     * its load-more listener when the target is pulled up at its end.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            mRefreshing = false;
            return;
        }
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findTarget();
    }

    private View findTarget() {
        if (mTarget == null || mTarget.getParent() != this) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            mTarget = id != 0 ? findViewById(id) : null;
            if ((mTarget == null || mTarget.getParent() != this) && getChildCount() > 0) {
                mTarget = getChildAt(0);
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View target = findTarget();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(width - getPaddingLeft() - getPaddingRight(), 0),
                                MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(height - getPaddingTop() - getPaddingBottom(), 0),
                                MeasureSpec.EXACTLY));
            } else {
                // Header and footer children get zero size and the bounds 0,0,0,0, so they are
                // never seen. The library places the header above the target and the footer below
                // it.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = findTarget();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, 0, 0);
            }
        }
    }

    // ---- pull down to refresh ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = findTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && canPull() && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                }
                if (mPulling && target != null) {
                    target.setTranslationY(Math.max(0, (ev.getY() - mDownY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledFar = mPulling && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - mDownY) / 2 >= mRefreshDistance;
                mPulling = false;
                if (target != null) {
                    target.setTranslationY(0);
                }
                if (pulledFar) {
                    setRefreshing(true);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        View target = findTarget();
        return !mRefreshing && mOnRefreshListener != null && target != null && !target.canScrollVertically(-1);
    }
}
