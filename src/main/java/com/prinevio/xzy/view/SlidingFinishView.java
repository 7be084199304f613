/*
 * Takes the window's content view as its own child and handles swipes that start within 24dp of
 * the screen's left edge. Such a touch is claimed once it moves right more than the touch slop
 * while staying within the slop vertically. The content then scrolls right with the finger. On
 * release a Scroller slides the content either off to the right or back to the start, and
 * computeScroll finishes the activity when a slide-out ends.
 */
package com.prinevio.xzy.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Root of layout_sliding_finish. attachToActivity wraps the window's content, so a swipe to the
 * right that starts at the left edge slides the screen away and finishes the activity.
 */
public class SlidingFinishView extends FrameLayout {
    private final int touchSlop;
    private final int edgeSize;
    private final Scroller scroller;
    private Activity activity;
    private int downX;
    private int downY;
    private boolean fromEdge;
    private boolean finishing;

    public SlidingFinishView(Context context) {
        this(context, null);
    }

    public SlidingFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor's first child must be removed before it can be added here, because a view has
        // only one parent. This view then takes its place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                // Raw screen coordinates are used, so the edge test is measured from the screen's
                // left edge rather than from this view's left edge.
                fromEdge = downX < edgeSize;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) ev.getRawX() - downX;
                // Returning true takes the gesture from the children; any other move keeps going
                // to them.
                if (fromEdge && dx > touchSlop && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - downX;
                if (fromEdge && dx >= 0) {
                    // A negative scroll x moves the content right. A move to the left of the
                    // starting point is ignored, so the last position stays.
                    scrollTo(-dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past a third of the width the screen slides out and the activity finishes,
                // otherwise it slides back.
                finishing = -getScrollX() > getWidth() / 3;
                // For example, with width 900 and a release at scrollX -400: 400 is greater than
                // 300, so the distance is -500 and the content ends at -900, fully off-screen. A
                // release at -200 gives a distance of 200, which brings the content back to 0.
                int distance = finishing ? -(getWidth() + getScrollX()) : -getScrollX();
                // The duration in ms equals the distance in px, so shorter slides finish sooner.
                scroller.startScroll(getScrollX(), 0, distance, 0, Math.abs(distance));
                postInvalidate();
                fromEdge = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // The activity finishes on the frame where the scroller reaches its end, and only
            // after a slide-out.
            if (scroller.isFinished() && finishing && activity != null) {
                activity.finish();
            }
        }
    }
}
