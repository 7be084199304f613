/*
 * Stacks the first two children, each measured to the container's full size, and moves them
 * together by one offset. The offset runs from 0 (first screen) to minus the height (second
 * screen). Interception claims a drag only when the visible child cannot scroll further in the
 * pull direction, and the drag then moves the offset at half the finger's speed. On release,
 * snapTo animates the offset over 300ms towards the chosen screen, with a ContainerSnapListener
 * attached for updates and the end. onLayout reads screen, dragging and the animator so that a
 * settled second screen stays pinned when the size changes.
 */
package com.prinevio.xzy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two screens stacked vertically, each as tall as the container: pulling up at the end of the
 * first child brings in the second (screen 1), pulling down at the top of the second goes back.
 * A pull past 80dp switches screens on release.
 */
public class ScrollViewContainer extends ViewGroup {

    public interface OnChangeScreenListener {
        void onScreenChanged(int screen);

        /** Distance in px pulled away from the given screen. */
        void onScrollProgress(int screen, float progress);
    }

    public interface OnScrollOffsetListener {
        /** The first screen's top in px: 0 on screen 0, minus the height on screen 1. */
        void onOffsetChanged(float offset);
    }

    private OnChangeScreenListener screenListener;
    private OnScrollOffsetListener offsetListener;
    /**
     * Minimum finger travel in px before a pull counts as a drag.
     */
    private final int touchSlop;
    /**
     * 80dp in px, for example 240px at density 3; a pull longer than this on release switches
     * screens.
     */
    private final float snapDistance;
    private ValueAnimator animator;
    /**
     * 0 for the first screen and 1 for the second; only onSnapped changes it.
     */
    int screen;
    /**
     * Top of the first child in px, kept within [-height, 0] by setOffset and onLayout.
     */
    private float offset;
    private float downY, lastY;
    /**
     * dragging marks a pull claimed by this container; initScrolled makes initScroll act at most
     * once.
     */
    private boolean dragging, initScrolled;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        snapDistance = 80 * getResources().getDisplayMetrics().density;
    }

    public void setOnChangeScreenListener(OnChangeScreenListener listener) {
        screenListener = listener;
    }

    public void setOnScrollListener(OnScrollOffsetListener listener) {
        offsetListener = listener;
    }

    /** Opens the second screen, once (for pages entered to see it). */
    public void initScroll() {
        // Before the first layout the height is 0, so nothing happens and initScrolled stays
        // false. A later call can then still open the second screen.
        if (!initScrolled && getHeight() > 0) {
            initScrolled = true;
            snapTo(1);
        }
    }

    /** Stops a running screen switch; call when the page goes away. */
    public void release() {
        if (animator != null) {
            animator.cancel();
        }
    }

    void setOffset(float value) {
        // The clamp keeps the children between the two screens. For example, with height 1000 a
        // value of -1200 becomes -1000 and a value of 50 becomes 0.
        offset = Math.max(-getHeight(), Math.min(0, value));
        // The offset takes effect only through onLayout, so a new layout pass is needed.
        requestLayout();
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(offset);
        }
    }

    void snapTo(int target) {
        // Cancelling any running animator first keeps two animations from driving the offset at
        // once.
        release();
        // The animation starts from the current offset, so a release part-way through a pull
        // animates only the remaining distance.
        animator = ValueAnimator.ofFloat(offset, target == 1 ? -getHeight() : 0).setDuration(300);
        ContainerSnapListener listener = new ContainerSnapListener(this, target);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.start();
    }

    void onSnapped(int target) {
        screen = target;
        if (screenListener != null) {
            screenListener.onScreenChanged(target);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Both children get exactly the container's size, so each one fills one screen.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Outside a drag or snap, the second screen is re-pinned to the current height, so a size
        // change does not leave it partly shown.
        if (screen == 1 && !dragging && (animator == null || !animator.isRunning())) {
            offset = -(b - t);
        }
        int top = (int) offset;
        // Children beyond the second are never laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to switch to, so touches go straight to
        // the child.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A pull counts only past the slop and only when the visible child is at its end:
                // going up at the bottom of the first child, or going down at the top of the
                // second. The && binds before the ||.
                if (screen == 0 && dy < -touchSlop && !getChildAt(0).canScrollVertically(1)
                        || screen == 1 && dy > touchSlop && !getChildAt(1).canScrollVertically(-1)) {
                    dragging = true;
                    // Restarting lastY here means the offset moves only by the travel made after
                    // the drag was claimed.
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Only half of the finger's movement is applied, so the screen trails the
                    // finger; setOffset clamps the result.
                    setOffset(offset + (ev.getY() - lastY) / 2);
                    if (screenListener != null) {
                        // Progress is the distance pulled from the current screen: -offset on
                        // screen 0, or height + offset on screen 1. For example, on screen 1 with
                        // height 1000 and offset -880, progress is 120.
                        screenListener.onScrollProgress(screen, screen == 0 ? -offset : getHeight() + offset);
                    }
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float pulled = screen == 0 ? -offset : getHeight() + offset;
                    dragging = false;
                    // Using the same distance as the progress: at density 2 the threshold is
                    // 160px, so a 200px pull snaps to 1 - screen and a 100px pull snaps back to
                    // the current screen.
                    snapTo(pulled > snapDistance ? 1 - screen : screen);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
