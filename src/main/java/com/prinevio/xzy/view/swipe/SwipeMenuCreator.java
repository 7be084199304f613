package com.prinevio.xzy.view.swipe;

/**
 * Fills the menu of a newly built row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
