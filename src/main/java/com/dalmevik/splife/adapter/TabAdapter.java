/*
 * Pager adapter whose fragments and titles are added in pairs through addTab. The fragment list is
 * the same instance handed to the superclass, so each addTab changes what the superclass pages
 * over, and titles stay index-aligned with it.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabFragmentPagerAdapter whose tabs are added one by one, each with the title its tab shows.
 */
public class TabAdapter extends TabFragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles = new ArrayList<>();

    public TabAdapter(FragmentManager fm, Context context) {
        // Starts from an empty list that is shared with the superclass; the context is not kept.
        this(fm, new ArrayList<Fragment>());
    }

    private TabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
        this.fragments = fragments;
    }

    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // Notifies only after both lists have grown, so a title exists for every page index.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title added together with the fragment at this position.
        return titles.get(position);
    }
}
