/*
 * Follow-button handler that captures one user at bind time. On a tap it passes that user's
 * user_id and nickname to the adapter's listener, and does nothing while no listener is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.UserInforBean;

class FollowClickListener implements View.OnClickListener {
    final FansListAdapter adapter;
    final UserInforBean user;

    FollowClickListener(FansListAdapter adapter, UserInforBean user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFollowClick(user.user_id, user.nickname);
        }
    }
}
