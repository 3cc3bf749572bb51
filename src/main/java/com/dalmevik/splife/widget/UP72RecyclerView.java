/*
 * A BaseRecyclerView subclass that adds nothing; its two constructors only pass the code-built and
 * XML-inflated cases through to the parent.
 */
package com.dalmevik.splife.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmevik.library.widget.BaseRecyclerView;

/**
 * App的下拉刷新、上拉加载列表，行为全部来自BaseRecyclerView
 */
public class UP72RecyclerView extends BaseRecyclerView {
    public UP72RecyclerView(Context context) {
        super(context);
    }

    public UP72RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
