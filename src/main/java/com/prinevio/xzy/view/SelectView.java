package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tab underline: a bar of the given width centred in the view; the screen moves the view by
 * translationX to the selected tab.
 */
public class SelectView extends View {
    private final Paint paint = new Paint();
    private int barWidth;

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF7A88CC);
    }

    /** Bar width in dp; 0 fills the view. */
    public void setIndicatorWidth(int dp) {
        barWidth = (int) (dp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = barWidth <= 0 || barWidth > getWidth() ? getWidth() : barWidth;
        int left = (getWidth() - w) / 2;
        canvas.drawRect(left, 0, left + w, getHeight(), paint);
    }
}
