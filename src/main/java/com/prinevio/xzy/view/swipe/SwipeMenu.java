package com.prinevio.xzy.view.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row is swiped left, in order from left to right.
 */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
