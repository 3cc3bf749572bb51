/*
 * Shows one drawable through a private Matrix. fitImage scales the drawable to fit the view and
 * centres it whenever the drawable or the view size changes, and that fit scale is the lowest zoom
 * allowed. A pinch zooms around the fingers, between fitScale and four times fitScale. When no
 * pinch is running, a drag pans the image and a confirmed single tap becomes performClick. After
 * each change, applyMatrix re-centres the image or pulls it back into place. canScrollHorizontally
 * tells a parent pager whether the image can still pan.
 */
package com.dalmevik.library.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的ImageView。
 * The image starts fitted to the view; a single tap still reaches the OnClickListener.
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private Matrix matrix;
    //适应屏幕时的缩放比例，也是最小比例
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                // Clamps the product, then scales by target/current so the matrix lands exactly on
                // target. With fitScale 0.5, current 1.8 and factor 1.5, the product 2.7 is capped
                // at 2.0, so the step is 2.0/1.8.
                float target = Math.max(fitScale, Math.min(current * detector.getScaleFactor(), fitScale * MAX_ZOOM));
                matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY point opposite to the finger's last move, so negating
                // them moves the picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can get here before matrix exists.
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 双指时不让ViewPager翻页
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        // Panning is skipped during a pinch, so the two gestures never both move the matrix in one
        // event.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * A ViewPager asks this before taking a horizontal drag, so a zoomed image pans first and the
     * page turns only at the image's edge.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getImageRect();
        if (rect == null) {
            return false;
        }
        // Half a pixel of slack absorbs float error. A fitted image whose left edge sits at -0.2
        // still counts as at the edge, so the pager can turn the page.
        return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
    }

    private void fitImage() {
        Drawable d = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Nothing can be fitted without a laid-out size or positive intrinsic dimensions; a colour
        // drawable, for example, reports -1. onSizeChanged calls this again once the view has a
        // size.
        if (d == null || width == 0 || height == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. A 1000×500 image in a 500×500 view gets
        // 0.5, becomes 500×250, and after centring sits 125px from the top and bottom.
        fitScale = Math.min((float) width / dw, (float) height / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((width - dw * fitScale) / 2f, (height - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the X scale is read. Every postScale here uses the same X and Y factor, so the Y
        // scale matches it.
        return values[Matrix.MSCALE_X];
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * 修正位置：比控件小的一边居中，比控件大的一边不留空白
     */
    private void applyMatrix() {
        RectF rect = getImageRect();
        if (rect != null) {
            int width = getWidth();
            int height = getHeight();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= width) {
                // Moves the left edge to the centred offset. With a 500px view and a 300px-wide
                // image at left 50, dx is 100 - 50 = 50.
                dx = (width - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }
}
