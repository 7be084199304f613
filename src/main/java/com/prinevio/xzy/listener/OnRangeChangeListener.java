/*
 * Callback that receives a changed range as start and end ints.
 */
package com.prinevio.xzy.listener;

public interface OnRangeChangeListener {
    public void onRangeChanged(int start, int end);
}
