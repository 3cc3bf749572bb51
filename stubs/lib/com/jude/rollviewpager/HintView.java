/*
 * Stand-in for RollViewPager's HintView: the page indicator a RollPagerView shows over its pages.
 * A hint that is also a View is added at the bottom centre of the RollPagerView.
 */
package com.jude.rollviewpager;

public interface HintView {

    /** Called with the number of pages whenever it changes. */
    void initView(int length);

    /** Called with the page now shown. */
    void setCurrent(int current);
}
