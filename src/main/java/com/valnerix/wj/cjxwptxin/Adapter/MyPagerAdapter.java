/*
 * Backs a pager with the given fragments as its pages, in list order; the page count comes from
 * the fragment list alone.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Purpose: viewpager+fragment+ tablayout的联动效果adapter
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Indexed by page position, so it needs at least as many entries as there are fragments, or
     * getPageTitle fails for the last pages.
     */
    private List<String> titles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
