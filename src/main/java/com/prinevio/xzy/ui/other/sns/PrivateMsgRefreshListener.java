/*
 * Contact-load callback that refreshes the conversation list only when the result equals
 * "success". Any other result, including null, leaves the list as it is.
 */
package com.prinevio.xzy.ui.other.sns;

import com.prinevio.xzy.model.manager.im.ImManager;

class PrivateMsgRefreshListener implements ImManager.ContactListCallback {
    final PrivateMsgActivity activity;
    final ConversationListFragment fragment;

    PrivateMsgRefreshListener(PrivateMsgActivity activity, ConversationListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if ("success".equals(result)) {
            fragment.refresh();
        }
    }
}
