/*
 * A rounded, semi-transparent black box that shows the action name and the 美分 points on two lines
 * in white. After show is called it removes itself from its parent two seconds later.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The points tip: the action's name and the 美分 it earned, shown for two seconds over the
 * screen, then removed from its parent.
 */
public class IntegralTipView extends TextView {

    public IntegralTipView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        // Horizontal padding is 16dp and vertical padding is half that, so at density 3 they are
        // 48px and 24px.
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(15);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
    }

    public void show(String name, String integral) {
        setText(name + "\n美分 +" + integral);
        // Each call posts its own removal, so calling show twice queues two removals. The second
        // one then finds no parent and does nothing.
        postDelayed(new RemoveTipRunnable(this), 2000);
    }

    static class RemoveTipRunnable implements Runnable {
        final IntegralTipView view;

        RemoveTipRunnable(IntegralTipView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // The check skips the removal when the view has already been detached.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
