/*
 * Serves pages by index from the array given at construction; the page count is that array's
 * length.
 */
package com.dorrivex.baselibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed list of pages.
 */
public class FragmentBasePagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;

    public FragmentBasePagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie below the array length, or the lookup throws.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
