/*
 * A GridView that takes the full height of all its rows instead of scrolling inside itself,
 * because it replaces the height spec it is measured with.
 */
package com.dalmevik.splife.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度按内容完全展开的GridView，用于嵌套在ScrollView或列表中
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold; with AT_MOST the grid measures
        // every row instead of scrolling inside its parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's width spec is passed through unchanged, so only the height is opened up;
        // the enclosing view does the scrolling.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
