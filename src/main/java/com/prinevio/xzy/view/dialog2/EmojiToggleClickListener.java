/*
 * Toggles the emoji panel and always hides the keyboard first. The pages are built only the first
 * time the panel opens, which is detected by the pager having no adapter yet.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

import com.prinevio.xzy.common.AppUtil;

/**
 * @description 显示或隐藏表情选择框
 */
class EmojiToggleClickListener implements View.OnClickListener {

    final EmoticonReplyDialog owner;

    EmojiToggleClickListener(EmoticonReplyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtil.hideKeyboard(owner.activity, owner.inputEdit);
        if (owner.emojiLayout.getVisibility() == View.GONE) {
            owner.emojiLayout.setVisibility(View.VISIBLE);
            // Stops the pages from being rebuilt each time the panel reopens.
            if (owner.emojiPager.getAdapter() == null) {
                owner.loadEmojiPages();
            }
        } else {
            owner.emojiLayout.setVisibility(View.GONE);
        }
    }

}
