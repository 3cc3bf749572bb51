/*
 * A MyGridView under another name that adds nothing, so it also lays out every row at full height.
 */
package com.dalmevik.splife.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 选择城市页头部的热门城市表格，和MyGridView一样完全展开
 */
public class QGridView extends MyGridView {
    public QGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
