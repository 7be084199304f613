/*
 * Sends each touch on the view it is attached to into the fragment's beautyClubPager and returns
 * that pager's dispatch result as whether the touch was consumed.
 */
package com.prinevio.xzy.ui.index;

import android.view.MotionEvent;
import android.view.View;

class IndexTouchListener implements View.OnTouchListener {
    final IndexFragment fragment;

    IndexTouchListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.beautyClubPager.dispatchTouchEvent(event);
    }
}
