// Part of the EaseUI stand-in: shows or hides the conversation list's error area as the IM
// connection goes down or up.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMConnectionListener;

class ListConnectionListener implements EMConnectionListener {
    final EaseConversationListFragment fragment;

    ListConnectionListener(EaseConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        fragment.onConnectionConnected();
    }

    @Override
    public void onDisconnected(int error) {
        fragment.onConnectionDisconnected();
    }
}
