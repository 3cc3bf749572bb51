/*
 * Reaches into a TabLayout's view tree and gives every existing tab view an equal width with fixed
 * side margins, so each tab, and the indicator drawn under it, is narrower than its share of the
 * strip.
 */
package com.dalmevik.splife.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Narrows a TabLayout's indicator by giving each tab left and right margins.
 */
public class TabLayoutUtils {

    public static void setIndicator(TabLayout tabs, int leftMargin, int rightMargin) {
        // Relies on the layout's first child being the strip that holds the tab views. Only tabs
        // added before the call are changed.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // Width 0 with weight 1 shares the strip equally among the tabs; the margins are raw
            // pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
