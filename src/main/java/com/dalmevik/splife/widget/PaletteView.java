/*
 * A signature pad. Touch events are appended to one Path, onDraw strokes it in black, and
 * buildBitmap renders the current path onto a white bitmap. lastX and lastY carry the previous
 * touch point from one event to the next, so each move can be joined smoothly to the last. clear
 * empties the path.
 */
package com.dalmevik.splife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名板：手指划过的轨迹画成黑线，buildBitmap()取出签名图
 */
public class PaletteView extends View {
    /**
     * One round-capped, round-joined stroke style is used for every line, so ends and corners of
     * the signature look smooth.
     */
    private Paint paint;
    /**
     * The path holds every stroke since the last clear. Each touch-down starts a new sub-path with
     * moveTo, so separate strokes are not joined.
     */
    private Path path;
    /**
     * The previous touch point, stored after every move, down or up event.
     */
    private float lastX;
    private float lastY;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        // Three density-independent pixels; for example, 9 px on a density-3 screen.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = new Path();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 写字时不让外层滚动或关闭
                if (getParent() != null) {
                    // Without this, a scrolling or closing parent could take over the gesture, and
                    // the stroke would stop midway.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                break;
            // The last point is the control point and the midpoint to the new point is the end.
            // For example, with last (10,0) and new (20,0) the curve ends at (15,0), where the
            // next curve begins.
            case MotionEvent.ACTION_MOVE:
                // A curve through the midpoints keeps the stroke smooth.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // A straight segment to the lift-off point fills the gap the midpoint curves leave
                // at the end.
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as a second finger or a cancel, are consumed without drawing
                // and without moving the last point.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the path is drawn here; any view background was already drawn before onDraw.
        canvas.drawPath(path, paint);
    }

    /**
     * 清空签名
     */
    public void clear() {
        // lastX and lastY keep old values, but the next stroke starts with ACTION_DOWN and moveTo,
        // so they are never used stale.
        path.reset();
        invalidate();
    }

    /**
     * The signature on a white background, the size of the pad; an empty pad gives a white image.
     */
    public Bitmap buildBitmap() {
        // A minimum size of 1 keeps createBitmap from rejecting a 0-by-0 view before layout; that
        // case gives a 1-by-1 white image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // draw runs the view's whole drawing, background included, over the white fill.
        draw(canvas);
        return bitmap;
    }
}
