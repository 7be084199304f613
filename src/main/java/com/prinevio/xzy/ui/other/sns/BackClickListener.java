/*
 * Title-bar back handler for the conversation list: it finishes the activity hosting the fragment.
 */
package com.prinevio.xzy.ui.other.sns;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    BackClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
