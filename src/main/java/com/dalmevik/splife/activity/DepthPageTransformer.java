package com.dalmevik.splife.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages left of centre stay in place at full size, while pages to the right are pushed back so
 * they appear to lie beneath.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // 左外
            // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { //左边界
            // [-1,0]
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) { //右边界
            // (0,1]
            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);
        } else { //右外
            // This page is way off-screen to the right.
        }
    }
}
