/*
 * Callback with no arguments, used to signal that something has finished.
 */
package com.prinevio.xzy.listener;

public interface OnCompleteListener {
    void onComplete();
}
