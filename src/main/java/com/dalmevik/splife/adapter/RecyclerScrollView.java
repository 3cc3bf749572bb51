/*
 * A ScrollView that claims a touch gesture from its children once the finger has moved vertically
 * farther than the system touch slop since it went down. This keeps a nested list from holding on
 * to a drag meant to scroll the outer view. Each constructor reads the slop from
 * ViewConfiguration.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollerView嵌套RecyclerView
 */
public class RecyclerScrollView extends ScrollView {

    /**
     * Raw screen Y from the last ACTION_DOWN; raw coordinates stay stable while the content
     * scrolls.
     */
    private int touch;
    /**
     * Touch slop in pixels, scaled for the screen density.
     */
    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时保存当前的y轴坐标
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //判读拦截条件
                if (Math.abs((int) ev.getRawY() - touch) > slop) {
                    return true;
                }
        }
        // A smaller move and every other action fall through to ScrollView's own interception
        // logic.
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        //获取滑动阈值
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
