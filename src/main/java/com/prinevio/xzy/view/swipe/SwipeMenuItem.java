/*
 * Holds one button's settings until SwipeMenuLayout builds the button from them; icon 0 means no
 * image, and width becomes the button's fixed pixel width.
 */
package com.prinevio.xzy.view.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One swipe menu button: its background, width in px and icon.
 */
public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width;
    int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
