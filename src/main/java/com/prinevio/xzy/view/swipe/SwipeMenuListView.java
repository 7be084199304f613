/*
 * Handles swiping in two steps. onInterceptTouchEvent records where the finger went down, the row
 * under it and that row's starting offset, and claims the gesture once it turns horizontal.
 * onTouchEvent then drags that row and snaps it open or shut on release. Without a menu creator
 * both fall through to PtrListView unchanged, and setMenuCreator must come before setAdapter
 * because only then is the adapter wrapped.
 */
package com.prinevio.xzy.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * PtrListView whose rows, once a menu creator is set, slide left under a horizontal swipe to show
 * their menu buttons; a row opened past half its menu stays open until another row is touched.
 */
public class SwipeMenuListView extends PtrListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private SwipeMenuLayout touchedRow, openRow;
    private float downX, downY;
    private int startOffset;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The wrapper is what PtrListView sees, and the wrapper passes observer registration on to
        // the given adapter.
        super.setAdapter(menuCreator == null || adapter == null ? adapter : new SwipeMenuAdapter(this, adapter));
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        // A move counts as horizontal once it is past the touch slop and farther across than down.
        return touchedRow != null && dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuCreator != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives an adapter position, turned here into a child index;
                // headers, footers or empty space yield no SwipeMenuLayout and so no row.
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                startOffset = touchedRow == null ? 0 : touchedRow.offset;
                // Touching any other row closes the open one.
                if (openRow != null && openRow != touchedRow) {
                    openRow.setOffset(0);
                    openRow = null;
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuCreator != null && touchedRow != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!swiping && isHorizontalSwipe(ev)) {
                        swiping = true;
                        // The list itself stops scrolling and pressing the row.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (swiping) {
                        // The offset follows the finger from where the row started: an open row at
                        // -180 dragged 100 px right sits at -80.
                        touchedRow.setOffset(startOffset + (int) (ev.getX() - downX));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        // The row snaps open only past half the menu: with a 180 px menu, -80 is
                        // not below -90, so the row closes.
                        boolean open = touchedRow.offset < -touchedRow.menuWidth() / 2;
                        touchedRow.setOffset(open ? -touchedRow.menuWidth() : 0);
                        openRow = open ? touchedRow : null;
                        // The release is consumed here; the list already got a cancel when the
                        // swipe began.
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
