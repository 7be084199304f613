/*
 * Hides the keyboard when Enter reaches SubmitOrderActivity's phone field, on key down and key up
 * alike, because the action is not checked.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.KeyEvent;
import android.view.View;

import com.prinevio.xzy.common.AppUtil;

class PhoneEnterKeyListener implements View.OnKeyListener {
    PhoneEnterKeyListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_ENTER) {
            AppUtil.hideKeyboard(activity, activity.phoneEdit);
        }
        // Returning false leaves the key unconsumed.
        return false;
    }

    final SubmitOrderActivity activity;
}
