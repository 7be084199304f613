/*
 * Tapping the input field brings up the soft keyboard and hides the emoji panel, so keyboard and
 * panel are not shown together.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

import com.prinevio.xzy.common.AppUtil;

/**
 * @description 编辑点击事件
 */
class EditClickListener implements View.OnClickListener {

    final EmoticonReplyDialog owner;

    EditClickListener(EmoticonReplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtil.showKeyboard(owner.activity, owner.inputEdit);
        owner.emojiLayout.setVisibility(View.GONE); // 隐藏表情选择框
    }
}
