/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter: getItem returns
 * the fragment at the page index and getCount reports the list size, or 0 when the list is null.
 */
package com.prinevio.xzy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prinevio.app.base.BaseFragment;

import java.util.List;

/**
 * Fragment 页面 Adapter
 */
public class ItemsPageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public ItemsPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
