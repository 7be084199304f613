/*
 * A text label with an icon drawn to the left of its text, centred vertically, with a 4dp gap
 * between icon and text.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A count label with its icon on the left (views, likes, comments).
 */
public class ImgTextView extends TextView {

    public ImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The gap is converted from dp to px, so at density 2 it is 8px.
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
    }

    public void setIconText(int iconRes, String text) {
        // Only the left slot gets the icon; zero in the other three slots leaves them empty.
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        setText(text);
    }
}
