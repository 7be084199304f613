package com.prinevio.xzy.view.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A header (first child) over a scrolling content (second child). Dragging up collapses the
 * header until only the kept height shows, then the content scrolls; dragging down while the
 * content is at its top (ScrollHelper) expands it again.
 */
public class DragTopLayout extends ViewGroup {

    public interface OnPercentListener {
        /** 0 with the header fully shown, 1 once it is collapsed to the kept height. */
        void onPercentChanged(float percent);
    }

    private final ScrollHelper helper = new ScrollHelper();
    private final int touchSlop;
    private OnPercentListener percentListener;
    private VelocityTracker velocityTracker;
    private int keep;
    private int offset;
    private float downY, lastY;
    private boolean dragging;

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    /** Height in px of the header part that stays visible when collapsed. */
    public void setkeep(int px) {
        keep = px;
        requestLayout();
    }

    public void setOnPercentListener(OnPercentListener listener) {
        percentListener = listener;
    }

    private int range() {
        return getChildCount() < 1 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - keep);
    }

    private void setOffset(int value) {
        int clamped = Math.max(0, Math.min(range(), value));
        if (clamped == offset) {
            return;
        }
        offset = clamped;
        requestLayout();
        if (percentListener != null && range() > 0) {
            percentListener.onPercentChanged(offset / (float) range());
        }
    }

    /** Up (negative) is possible while the header is collapsed or the content is scrolled. */
    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? offset > 0 || !helper.isAtTop() : super.canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() > 0) {
            measureChild(getChildAt(0), widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - keep), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        offset = Math.min(offset, range());
        int top = -offset;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // Up collapses the header; down expands it only while the content is at its top.
                    dragging = dy < 0 ? offset < range() : offset > 0 && helper.isAtTop();
                }
                lastY = ev.getY();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (ev.getY() - lastY);
                setOffset(offset - delta);
                lastY += delta;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int vy = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                // A fling up past the collapsed header goes on in the content.
                if (offset == range() && vy < 0) {
                    helper.fling(-vy, -vy / 10, 300);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
