/*
 * Keeps a fractional position, in rows, of the entry under the centre line. Dragging changes it by
 * the finger's travel divided by the 40dp row height, clamped to the first and last row. onDraw
 * places each row relative to that position and draws the nearest row in black. On release, select
 * rounds to that row and the listener receives onSelected. setData, refreshData and setDefault all
 * go through select, which clamps the index and calls no listener.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A vertical picker: the texts scroll under the finger and the one nearest the centre line is
 * selected when the finger lifts.
 */
public class WheelView extends View {

    public interface OnWheelSelectListener {
        /** While dragging, each time another row reaches the centre. */
        void onSelecting(int index, String text);

        /** Once the wheel has stopped on a row. */
        void onSelected(int index, String text);
    }

    private ArrayList<String> data = new ArrayList<String>();
    private OnWheelSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    /**
     * Fractional row index at the centre line; 2.4 means row 2 sits 0.4 of a row above the centre.
     */
    private float position;
    /**
     * Index of the settled row; it is also 0 when the data is empty.
     */
    private int selected;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        // scaledDensity makes the text size follow the user's font scale.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        select(0);
    }

    /** Replaces the rows, keeping the selection where it still exists. */
    public void refreshData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // select clamps the index, so if the new list is shorter the selection moves to its last
        // row.
        select(selected);
    }

    /** Selects a row without calling the listener. */
    public void setDefault(int index) {
        select(index);
    }

    public String getSelectedText() {
        // With empty data, selected is 0, so this returns the empty string.
        return selected < data.size() ? data.get(selected) : "";
    }

    private void select(int index) {
        // For empty data the inner min gives -1, and the outer max lifts it to 0.
        selected = Math.max(0, Math.min(data.size() - 1, index));
        position = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is five rows (200dp), unless the parent's height spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // Half of descent plus ascent is the offset from the baseline to the text's middle;
        // subtracting it centres each text on its y.
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - position) * itemHeight;
            // Rows lying more than one row height beyond the top or bottom edge are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The row nearest the centre is drawn black even mid-drag, matching the row that
            // onSelecting last reported.
            paint.setColor(i == Math.round(position) ? Color.BLACK : Color.GRAY);
            canvas.drawText(data.get(i), getWidth() / 2f, y - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // This stops a scrolling parent from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int before = Math.round(position);
                // Dragging down (positive dy) lowers the position, which brings earlier rows to
                // the centre. For example, with a row height of 80px at position 3, a 100px move
                // down gives 3 - 1.25 = 1.75, which rounds to 2 and fires onSelecting(2).
                position = Math.max(0, Math.min(data.size() - 1, position - (event.getY() - lastY) / itemHeight));
                lastY = event.getY();
                int now = Math.round(position);
                // onSelecting fires only when the rounded row changes, not on every move.
                if (now != before && listener != null) {
                    listener.onSelecting(now, data.get(now));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps to the nearest row, and onSelected fires even if that row is
                // unchanged; the empty-data return above keeps data.get in range.
                select(Math.round(position));
                if (listener != null) {
                    listener.onSelected(selected, data.get(selected));
                }
                break;
        }
        return true;
    }
}
