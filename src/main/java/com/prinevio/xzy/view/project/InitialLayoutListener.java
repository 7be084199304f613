/*
 * Runs before each draw of a full-screen AllProjectView, but does its work only the first time,
 * guarded by the measured flag. That first time, it records the measured height, adds the content
 * at 90% of it (900 px for a height of 1000), marks the view ready and hides it. It always returns
 * true so that drawing goes on.
 */
package com.prinevio.xzy.view.project;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**首次布局监听器*/
 class InitialLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    InitialLayoutListener(AllProjectView view) {
        this.owner = view;
    }

    final AllProjectView owner;

    @Override
    public boolean onPreDraw() {
        if (!owner.measured) {
            owner.measured = true;
            owner.contentHeight  = owner.getMeasuredHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (owner.contentHeight * 0.9));
            owner.addView(owner.contentView, params);
            owner.ready = true;
            owner.setVisibility(View.GONE);
        }
        return true;
    }
}
