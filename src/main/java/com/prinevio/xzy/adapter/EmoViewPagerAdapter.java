/*
 * PagerAdapter whose pages are the given views themselves: each view is added to the pager when
 * shown, removed when dropped, and serves as its own page key.
 */
package com.prinevio.xzy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情页Adapter: one page per given view.
 */
public class EmoViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public EmoViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match, since instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that still has a parent cannot be added again, so destroyItem's removal is what
        // lets a page be shown a second time.
        View view = views.get(position);
        container.addView(view);
        return view;
    }
}
