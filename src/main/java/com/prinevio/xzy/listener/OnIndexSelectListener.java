/*
 * Callback that receives one selected index as an int.
 */
package com.prinevio.xzy.listener;

public interface OnIndexSelectListener {
    public void onIndexSelected(int index);
}
