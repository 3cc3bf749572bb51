/*
 * Backs a tabbed ViewPager with a list of ready-made fragments, returning them by position and
 * logging how many were supplied. The caller's list is used directly, so getItem hands back those
 * same fragment instances and getCount follows that list's size.
 */
package com.dalmevik.splife.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalmevik.splife.common.MethodUtils;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * 界面Fragment列表
     */
    private List<Fragment> mlist;
    /**
     * Fragment管理器
     */
    private FragmentManager mfragmentManager;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mlist = fragments;
        // fragments must be non-null here, since size() is called on it in the constructor.
        MethodUtils.Log("实例化的菜单数量"+fragments.size());
        mfragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }
}
