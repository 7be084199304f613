package com.prinevio.xzy.view.multimenu;

/**
 * A drop-down panel of ExpandTabView, told when its popup opens and closes.
 */
public interface MenuPanel {
    void onShow();

    void onHide();
}
