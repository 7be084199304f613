// Stand-in for the EaseUI (Hyphenate IM UI kit) title bar (EaseTitleBar): a back button on the
// left, the title, an optional button on the right and a divider line below, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView leftLayout;
    private final TextView titleView;
    private final TextView rightLayout;
    private final View headDivider;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        FrameLayout row = new FrameLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // In this stub the left and right areas are text labels with fixed captions, while
        // EaseUI's title bar inflates its layout from XML and shows icons in those areas.
        leftLayout = button(context, "返回");
        row.addView(leftLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.LEFT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        row.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        rightLayout = button(context, "更多");
        rightLayout.setVisibility(GONE);
        row.addView(rightLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.RIGHT));
        headDivider = new View(context);
        headDivider.setBackgroundColor(Color.LTGRAY);
        headDivider.setVisibility(GONE);
        addView(headDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.rgb(0x33, 0x66, 0xcc));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHeadDividerVisibility(int visibility) {
        headDivider.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
