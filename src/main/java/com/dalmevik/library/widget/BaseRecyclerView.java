/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and lays a small ProgressBar over its bottom edge
 * for paging. A pull-down goes to OnRefreshListener. A downward scroll that reaches the end of the
 * list sets loadingMore, shows the bar and calls OnLoadMoreListener. The caller must call
 * onComplete after either load ends, which hides both indicators and clears loadingMore. Until
 * then no further load-more starts. The remaining public methods pass straight through to the
 * inner RecyclerView.
 */
package com.dalmevik.library.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新、上拉加载更多的列表：一个SwipeRefreshLayout包着RecyclerView。
 * Pulling down calls OnRefreshListener; scrolling to the end of the list calls OnLoadMoreListener
 * once, and neither fires again until the caller ends the load with onComplete().
 */
public class BaseRecyclerView extends FrameLayout {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    //底部的加载更多指示
    private ProgressBar loadMoreBar;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more trigger until onComplete. While it is true, further scroll events
     * cannot start another load.
     */
    private boolean loadingMore;

    public BaseRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        recyclerView = new RecyclerView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadMoreBar = new ProgressBar(context);
        // Converts 32dp to whole pixels, rounding by adding 0.5. At density 3.0 this gives a 96px
        // bar with a 24px bottom margin.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams barParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        barParams.bottomMargin = size / 4;
        loadMoreBar.setVisibility(GONE);
        addView(loadMoreBar, barParams);

        // Pulling is off until someone listens, so a list without a refresh listener never shows a
        // spinner that nothing will stop.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                } else {
                    // With no listener, the spinner is stopped at once, because nothing would call
                    // onComplete.
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // 向上滑到底：不能再往下滚时加载下一页
                if (dy > 0 && onLoadMoreListener != null && !loadingMore
                        && !refreshLayout.isRefreshing() && !rv.canScrollVertically(1)) {
                    // The flag is set before the listener runs, so scroll events during the call
                    // cannot start a second load. The condition above also skips this while a
                    // pull-refresh is running, so the two loads never run together.
                    loadingMore = true;
                    loadMoreBar.setVisibility(VISIBLE);
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        // Whether pulling works follows the listener: passing null turns the gesture off again.
        refreshLayout.setEnabled(onRefreshListener != null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 刷新或加载完成（成功或失败都要调用）：收起两个指示，允许下一次加载。
     */
    public void onComplete() {
        // One call resets both paths, whichever ran, so refresh and load-more share this single
        // ending.
        refreshLayout.setRefreshing(false);
        loadingMore = false;
        loadMoreBar.setVisibility(GONE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
