/*
 * Stand-in for RollViewPager's ColorPointHintView: a row of dots, one per page, the current page's
 * dot in the focus colour and the others in the normal colour.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jude.rollviewpager.HintView;

public class ColorPointHintView extends View implements HintView {

    private final int mFocusColor;
    private final int mNormalColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDot;
    private final float mGap;
    private int mLength;
    private int mCurrent;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        float density = context.getResources().getDisplayMetrics().density;
        mDot = 6 * density;
        mGap = 6 * density;
    }

    @Override
    public void initView(int length) {
        mLength = length;
        mCurrent = Math.min(mCurrent, Math.max(length - 1, 0));
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(mLength * mDot + Math.max(mLength - 1, 0) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mDot) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mDot / 2;
        float left = (getWidth() - (mLength * mDot + Math.max(mLength - 1, 0) * mGap)) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mLength; i++) {
            mPaint.setColor(i == mCurrent ? mFocusColor : mNormalColor);
            canvas.drawCircle(left + i * (mDot + mGap) + radius, cy, radius, mPaint);
        }
    }
}
