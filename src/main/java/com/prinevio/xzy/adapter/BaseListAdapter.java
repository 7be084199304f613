/*
 * Generic BaseAdapter backed by a list. getCount and getItem read items, and each add, set,
 * remove, replace and clear is wrapped in a task posted with runOnUiThread, so the list changes
 * only on the UI thread. Subclasses provide getView using the shared inflater and activity, and a
 * BaseFragment can be attached.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.prinevio.app.base.BaseFragment;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Package-private so the task classes in this package can change it; null counts as empty.
     */
    List<T> items;
    private BaseFragment fragment;

    public BaseListAdapter(Activity context) {
        this.activity = context;
        this.inflater = LayoutInflater.from(activity);
    }


    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<T> getItems() {
        return items;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setFragment(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setItems(List<T> items) {
        // runOnUiThread runs the task at once when called on the UI thread and queues it from any
        // other thread, so the change may not be visible when this returns.
        activity.runOnUiThread(new SetItemsTask(this, items));
    }

    public void addItem(T item) {
        activity.runOnUiThread(new AddItemTask(this, item));
    }

    public void addItems(List<T> items) {
        activity.runOnUiThread(new AddItemsTask(this, items));
    }

    public void removeItem(T item) {
        activity.runOnUiThread(new RemoveListItemTask(this, item));
    }

    public void replaceItem(int position, T item) {
        activity.runOnUiThread(new ReplaceItemTask(this, position, item));
    }

    public void removeItemAt(int position) {
        activity.runOnUiThread(new RemoveItemAtTask(this, position));
    }

    public void clearItems() {
        activity.runOnUiThread(new ClearItemsTask(this));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // A null list or an out-of-range position gives null instead of throwing.
        return (items != null && position >= 0 && position < items.size()) ? items.get(
                position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored instead of being passed to BaseAdapter.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
