/*
 * Base for ViewPager adapters whose pages are single views built from a list of items:
 * instantiateItem fetches the item for a position, asks the subclass's createView to inflate it,
 * adds it to the container and uses the view itself as the page key. The item list is swapped by a
 * task posted to the UI thread, and getCount and getItem report nothing while it is null.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页面基类
 */
public abstract class BasePageAdapter<T> extends PagerAdapter {

    private Activity activity;
    private LayoutInflater inflater;

    /**
     * Package-private, so classes in this package can reach it.
     */
    List<T> items;

    public BasePageAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setItems(final List<T> items) {
        activity.runOnUiThread(new SetItemsTask(this, items));
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Indexes the list directly, so a subclass that reports more pages than items has to wrap
        // the position before calling this.
        return items == null ? null : items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T item = getItem(position);
        View view = createView(inflater, item);
        container.addView(view);
        return view;
    }

    public abstract View createView(LayoutInflater inflater, T item);

}
