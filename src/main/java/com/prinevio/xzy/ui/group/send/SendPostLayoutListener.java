/*
 * Computes the final positions of three views just before drawing, once their sizes are measured,
 * and then starts the entry animation. The isAnimating flag makes the work run once, because a
 * pre-draw listener fires before every frame.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.ViewTreeObserver;

import com.prinevio.xzy.common.util.DisplayUtils;

class SendPostLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final SendPostActivity activity;

    SendPostLayoutListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (!activity.isAnimating) {
            activity.isAnimating = true;
            activity.centerView(activity.backView);
            activity.centerView(activity.sayView);
            activity.centerView(activity.diaryView);
            // say and diary side by side, back below them, the whole group centred in the layout
            int totalWidth = activity.sayView.getMeasuredWidth() + activity.diaryView.getMeasuredWidth() + (int) DisplayUtils.dpToPx(activity, 35.0F);
            int totalHeight = activity.sayView.getMeasuredHeight() + activity.backView.getMeasuredHeight() + (int) DisplayUtils.dpToPx(activity, 10.0F);
            // For example, a 1080 px wide layout with a 600 px wide group puts say at x 240. Diary
            // starts 35 dp right of say's edge, and back is centred on its own width, 10 dp below
            // say.
            activity.sayTargetX = (activity.layoutView.getMeasuredWidth() - totalWidth) / 2;
            activity.sayTargetY = (activity.layoutView.getMeasuredHeight() - totalHeight) / 2;
            activity.diaryTargetX = activity.sayTargetX + activity.sayView.getMeasuredWidth() + (int) DisplayUtils.dpToPx(activity, 35.0F);
            activity.diaryTargetY = activity.sayTargetY;
            activity.backTargetX = (activity.layoutView.getMeasuredWidth() - activity.backView.getMeasuredWidth()) / 2;
            activity.backTargetY = activity.sayTargetY + activity.sayView.getMeasuredHeight() + (int) DisplayUtils.dpToPx(activity, 10.0F);
            activity.animateIn();
        }
        // Returning true lets the pending frame draw.
        return true;
    }
}
