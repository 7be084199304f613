package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A non-scrolling vertical list for use inside a list row: one child per adapter item, built
 * when the adapter is set.
 */
public class LayoutListView extends LinearLayout {
    AdapterView.OnItemClickListener onItemClickListener;
    BaseAdapter adapter;

    public LayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Row taps report the position; the parent argument is null. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, this);
            view.setOnClickListener(new LayoutListItemClickListener(this, i));
            addView(view);
        }
    }
}
