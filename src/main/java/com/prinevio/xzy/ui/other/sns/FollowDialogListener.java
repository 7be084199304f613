/*
 * Handles the dialog's follow action by sending a follow request for the chat partner's id. The
 * dialog is kept so the reply callback can update its text.
 */
package com.prinevio.xzy.ui.other.sns;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.view.dialog.PrivateMessageDialog;

class FollowDialogListener implements PrivateMessageDialog.PrivateMessageListener {
    final ChatDialogClickListener parent;
    final PrivateMessageDialog dialog;

    FollowDialogListener(ChatDialogClickListener parent, PrivateMessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onFocus() {
        ApiService.focusUser(parent.activity, parent.activity.userId, new FollowRequestCallback(this));
    }
}
