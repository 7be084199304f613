/*
 * Callback that receives one selected position as an int.
 */
package com.prinevio.xzy.listener;

public interface OnPositionSelectListener {
    void onPositionSelected(int pos);
}
