/*
 * getItemOffsets adds space below each RecyclerView item, and onDraw paints a grey line of the
 * same height into that space. Both read DIVIDER_HEIGHT, so changing it keeps the two in step. The
 * context argument is not used.
 */
package com.dalmevik.splife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每一项下面一条1px的灰线
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The height is in pixels, not dp, so the line is one physical pixel thick on every screen.
     */
    private static final int DIVIDER_HEIGHT = 1;
    private Paint paint;

    public SimpleDividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a bottom offset is reserved, so the last item also gets a line under it.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin places the line below the item's margin; adding the
            // translation makes the line follow an item while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
        }
    }
}
