/*
 * A linear layout manager that lists items as LinearLayoutManager does, but reports that it can
 * scroll in neither direction.
 */
package com.dalmevik.splife.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class NoLinearManager extends LinearLayoutManager {

    public NoLinearManager(Context context) {
        super(context);
    }

    public NoLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both checks return false, so the RecyclerView never scrolls its own content and leaves
     * scroll gestures to any scrolling parent.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
