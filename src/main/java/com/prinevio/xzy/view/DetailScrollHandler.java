package com.prinevio.xzy.view;

import android.os.Handler;
import android.os.Message;

/**
 * One step of the container's rebound per timer tick: 40 px towards the target end. Target
 * EXPANDED moves up to -scrollRange (ending COLLAPSED), COLLAPSED moves back to 0 (ending
 * EXPANDED); reaching an end stops the timer and reports the new state.
 */
class DetailScrollHandler extends Handler {
    final DetailScrollViewContainer container;

    DetailScrollHandler(DetailScrollViewContainer container) {
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        DetailScrollViewContainer c = container;
        int before = c.currentState;
        if (c.targetState == DetailScrollViewContainer.STATE_EXPANDED) {
            c.mMoveLen -= 40;
            if (c.mMoveLen <= -c.scrollRange) {
                c.mMoveLen = -c.scrollRange;
                c.currentState = DetailScrollViewContainer.STATE_COLLAPSED;
                c.mScrollTimer.stopTimer();
            }
        } else {
            c.mMoveLen += 40;
            if (c.mMoveLen >= 0) {
                c.mMoveLen = 0;
                c.currentState = DetailScrollViewContainer.STATE_EXPANDED;
                c.mScrollTimer.stopTimer();
            }
        }
        c.requestLayout();
        if (c.currentState != before && c.screenChangeListener != null) {
            c.screenChangeListener.onScreenChanged(c.currentState);
        }
    }
}
