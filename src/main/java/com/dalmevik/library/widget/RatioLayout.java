/*
 * A FrameLayout that derives one side from the other using ratio, taken as width divided by
 * height, when exactly one side is measured EXACTLY. The ratio comes from the XML attribute or
 * from setRatio, and 0 turns the behaviour off.
 */
package com.dalmevik.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalmevik.library.R;

public class RatioLayout extends FrameLayout {
    private float ratio = 0;

    public RatioLayout(Context context) {
        super(context);
        init(null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null && getContext() != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioLayout);
            if (typedArray != null) {
                ratio = typedArray.getFloat(R.styleable.RatioLayout_ratio, 0);
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            // For example, an exact width of 300 px with ratio 1.5 gives 300 / 1.5 + 0.5 = 200.5,
            // so the height is 200 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            // For example, an exact height of 200 px with ratio 1.5 gives a width of 300.5, so 300
            // px.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio + 0.5f), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value. It takes effect at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
