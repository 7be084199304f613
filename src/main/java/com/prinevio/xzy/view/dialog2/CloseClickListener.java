/*
 * Hides the soft keyboard from the reply input before dismissing the reply dialog.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

import com.prinevio.xzy.common.AppUtil;

/**
 * @description 关闭点击事件
 */
class CloseClickListener implements View.OnClickListener {

    final EmoticonReplyDialog owner;

    CloseClickListener(EmoticonReplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtil.hideKeyboard(owner.activity, owner.inputEdit);
        owner.dismiss();
    }

}
