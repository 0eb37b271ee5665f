/*
 * Shows a fixed list of fragments in a pager. getCount is the list's size, and getItem returns the
 * fragment at that index.
 */
package net.pribevel.zlm.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in list order.
 */
public class UniFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public UniFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it show up in getCount and getItem.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list makes List.get throw.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
