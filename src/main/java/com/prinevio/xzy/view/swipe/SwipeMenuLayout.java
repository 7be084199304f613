/*
 * Lays the content at full row width and the menu just past its right edge, both shifted by
 * offset, so opening a row is only a change of offset followed by a new layout.
 */
package com.prinevio.xzy.view.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A list row: the adapter's view, with the menu buttons to its right, shown by moving the row
 * left by offset px.
 */
class SwipeMenuLayout extends ViewGroup {
    final View content;
    final SwipeMenu menu;
    private final LinearLayout menuView;
    int position;
    int offset;

    SwipeMenuLayout(SwipeMenuListView listView, View content, SwipeMenu menu) {
        super(listView.getContext());
        this.content = content;
        this.menu = menu;
        menuView = new LinearLayout(getContext());
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            ImageView button = new ImageView(getContext());
            button.setBackground(item.background);
            if (item.icon != 0) {
                button.setImageResource(item.icon);
            }
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setOnClickListener(new SwipeMenuItemClickListener(listView, this, i));
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        addView(content);
        addView(menuView);
    }

    int menuWidth() {
        return menuView.getMeasuredWidth();
    }

    void setOffset(int value) {
        // offset stays between minus the menu width and 0: with two 90 px buttons, -250 becomes
        // -180 and 30 becomes 0. Before the first measure the width is 0, so any value becomes 0.
        offset = Math.max(-menuWidth(), Math.min(0, value));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = content.getLayoutParams();
        // A fixed positive content height is kept exactly; otherwise the content picks its own
        // height.
        int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = content.getMeasuredHeight();
        // The menu's width is the sum of its button widths, and its height is the content's
        // height.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(offset, 0, offset + width, b - t);
        // On a 1080 px row at offset -180, the content spans -180..900 and the menu 900..1080.
        menuView.layout(width + offset, 0, width + offset + menuView.getMeasuredWidth(), b - t);
    }
}
