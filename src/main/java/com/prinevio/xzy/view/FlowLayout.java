/*
 * Places children in rows that wrap at the available width. Children come from a BaseAdapter
 * through populate, which the observer reruns on every data change, or from direct addView calls.
 * onMeasure and onLayout walk the children with the same wrapping rule, so the positions fit the
 * measured size. Click listeners are attached only while populate runs, which is why
 * setOnItemClickListener repopulates.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Lays its children out left to right, wrapping into rows, with the given spacing between them.
 * Children come from an adapter (rebuilt on each change) or from addView.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Read by FlowItemClickListener; it is attached only to children built while this is non-null.
     */
    AdapterView.OnItemClickListener onItemClickListener;
    BaseAdapter adapter;
    /**
     * Registered only with the current adapter, so data changes trigger populate.
     */
    private final DataSetObserver observer = new FlowDataObserver(this);
    /**
     * Stored as a float but cut to whole pixels when used, e.g. 7.8 becomes 7.
     */
    private float horizontalSpacing;
    private float verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(float px) {
        horizontalSpacing = px;
        requestLayout();
    }

    public void setVerticalSpacing(float px) {
        verticalSpacing = px;
        requestLayout();
    }

    /** Item clicks report the position; the parent argument is null. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
        populate();
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter's views are removed here because populate returns early when the new
        // adapter is null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            removeAllViews();
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    void populate() {
        // Without an adapter, children added through addView are left in place.
        if (adapter == null) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each view is created fresh (convertView null), so every data change rebuilds all
            // children.
            View view = adapter.getView(i, null, this);
            if (onItemClickListener != null) {
                view.setOnClickListener(new FlowItemClickListener(this, i));
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no wrap limit, so all children stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int right = maxWidth - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only when the row already holds a child, so a child wider than the row still
            // gets a row to itself. Example: right 300, padding 0, spacing 10, children 120 wide:
            // x goes 0, then 130, then 260 + 120 > 300 moves the third child down.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + (int) verticalSpacing;
                lineHeight = 0;
            }
            // Far right edge of any child, without trailing spacing.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + (int) horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // EXACTLY keeps the given width; otherwise the width is the content plus right padding,
        // capped at the limit.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth : Math.min(maxWidth, usedWidth + getPaddingRight());
        // The last row's bottom plus bottom padding; with no visible children this is only the
        // vertical padding.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row breaks match those in onMeasure only when the laid-out width equals the measured
        // one.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + (int) verticalSpacing;
                lineHeight = 0;
            }
            // Children are placed at their measured size and are not clipped to the row.
            child.layout(x, y, x + w, y + h);
            x += w + (int) horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
