/*
 * When the chat fragment opens its dialog, shows a private-message dialog. Its action reads 取消关注
 * if the partner is followed ("1") and 关注 if not ("0"). It then attaches a FollowDialogListener
 * that toggles the follow state.
 */
package com.prinevio.xzy.ui.other.sns;

import com.prinevio.xzy.view.dialog.PrivateMessageDialog;
import com.hyphenate.easeui.ui.EaseChatFragment;

class ChatDialogClickListener implements EaseChatFragment.OnDialogClickListener {
    final HXChatActivity activity;

    ChatDialogClickListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        PrivateMessageDialog messageDialog = PrivateMessageDialog.showDialog(activity);
        if ("1".equals(activity.userInfo.foucsState)) {
            messageDialog.setMessage("取消关注");
        } else if ("0".equals(activity.userInfo.foucsState)) {
            messageDialog.setMessage("关注");
        }
        messageDialog.setListener(new FollowDialogListener(this, messageDialog));
    }
}
