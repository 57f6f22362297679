/*
 * Pager adapter that keeps the caller's fragment list by reference rather than copying it.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list, in list order.
 */
public class MyVewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> list;

    public MyVewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside zero to size minus one makes the list throw
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The pager reads the page count here; after the list changes, notifyDataSetChanged must
        // be called.
        return list.size();
    }
}
