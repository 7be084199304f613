/*
 * Delegates every ListAdapter call to the wrapped adapter except getView. getView puts the wrapped
 * row into a SwipeMenuLayout and reuses that layout while the wrapped adapter keeps returning the
 * same content view.
 */
package com.prinevio.xzy.view.swipe;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Wraps the list's adapter so that each row view sits in a SwipeMenuLayout with its menu.
 */
class SwipeMenuAdapter implements ListAdapter {
    final SwipeMenuListView listView;
    final ListAdapter adapter;

    SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        // The recycled row's content, not the row itself, is offered to the wrapped adapter, so
        // its own recycling works unchanged.
        View content = adapter.getView(position, row == null ? null : row.content, parent);
        // A new content view needs a new layout, and each new layout gets a fresh menu filled by
        // the list's creator.
        if (row == null || row.content != content) {
            SwipeMenu menu = new SwipeMenu();
            listView.menuCreator.create(menu);
            row = new SwipeMenuLayout(listView, content, menu);
        }
        // position is refreshed on every bind because menu clicks report it; offset 0 shows a
        // recycled row closed.
        row.position = position;
        row.offset = 0;
        return row;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // View types pass through, so a recycled layout only reaches rows of the type its content
        // was built for.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
