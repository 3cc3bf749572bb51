/*
 * Draws a ring progress indicator. The constructor sets up two stroke paints of equal width.
 * setMax and setValue store a number and request a redraw, which can be done from any thread.
 * onDraw fits the ring inside the padded content area and sweeps an arc in proportion to value
 * over max.
 */
package com.dalmevik.splife.commoncontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开门进度圈：灰色底圈上画value/max的彩色圆弧，从12点方向顺时针
 */
public class CircleProgressView extends View {
    private Paint circlePaint;
    private Paint arcPaint;
    private RectF oval = new RectF();
    /**
     * Both fields are volatile because the setters may run off the UI thread while onDraw reads
     * the values.
     */
    private volatile int max = 100;
    private volatile int value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6dp converted to pixels, so a screen of density 3 gets an 18 px stroke.
        // Both paints share it.
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(stroke);
        circlePaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        // Round caps make the ends of the arc rounded. The grey ring stays a plain circle.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#3A8EE6"));
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    /**
     * The door screen calls this from its timer thread, so it redraws with postInvalidate.
     */
    public void setValue(int value) {
        this.value = value;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = circlePaint.getStrokeWidth() / 2;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the path, so the radius is reduced by half the stroke to keep
        // it inside the view. For example, 200 px of content and an 18 px stroke give 100 - 9 =
        // 91.
        float radius = Math.min(width, height) / 2f - half;
        // A view too small for the stroke draws nothing at all, not even the grey ring.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // Both values are read once, so a concurrent set cannot change them between the clamp and
        // the sweep.
        int m = max;
        // The value is clamped to 0..max, so 150 of 100 draws a full ring and a negative value
        // draws no arc.
        int v = Math.max(0, Math.min(value, m));
        if (m > 0 && v > 0) {
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The m > 0 guard prevents dividing by zero. A value of 25 with a max of 100 sweeps
            // 360 * 25 / 100 = 90 degrees.
            canvas.drawArc(oval, -90, 360f * v / m, false, arcPaint);
        }
    }
}
