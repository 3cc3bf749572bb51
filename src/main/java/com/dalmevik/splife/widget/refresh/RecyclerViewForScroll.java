/*
 * Measures the list to its full content height instead of the parent's height limit; the width
 * spec passes through unchanged.
 */
package com.dalmevik.splife.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 高度按内容完全展开的RecyclerView，用于嵌套在ScrollView中
 */

public class RecyclerViewForScroll extends RecyclerView {
    public RecyclerViewForScroll(Context context) {
        super(context);
    }

    public RecyclerViewForScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The mode lives in the top two bits of a MeasureSpec, so MAX_VALUE >> 2 is the largest
        // size that fits; AT_MOST lets the height match the items.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
