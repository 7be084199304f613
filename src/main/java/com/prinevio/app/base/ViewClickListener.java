/*
 * Click listener that passes every click, with the clicked view and the BaseActivity it was built
 * with, to AppUtil.handleClick.
 */
package com.prinevio.app.base;

import android.view.View;

import com.prinevio.xzy.common.AppUtil;

class ViewClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ViewClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.handleClick(this.activity, v);
    }
}
