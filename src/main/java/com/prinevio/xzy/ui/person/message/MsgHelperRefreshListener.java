/*
 * Click listener that makes MsgHelperActivity run its initListeners again, on the activity it was
 * built with.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

/**
 * 小助手重试事件
 * 
 */
class MsgHelperRefreshListener implements View.OnClickListener {

    final MsgHelperActivity activity;

    /**
     * Constructor
     * 
     * @param activity
     */
    MsgHelperRefreshListener(MsgHelperActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Each tap repeats the call, so initListeners runs once more per tap.
        activity.initListeners();
    }
}
