/*
 * Opens a chat when a conversation row is tapped. A row for the current IM user shows a toast
 * instead. Otherwise it marks that conversation read and builds an IMUser from the cached nickname
 * and follow state. It launches HXChatActivity, then refreshes the list.
 */
package com.prinevio.xzy.ui.other.sns;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IMUser;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.model.manager.im.ImManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;

    ConversationItemClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String username = fragment.conversationListView.getItem(position).getUserName();
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            Toast.makeText(fragment.getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        } else {
            // 进入聊天页面
            ImManager.getInstance().markAllRead(username);
            // Only the user id, nickname and follow state are filled; the chat screen reads its
            // partner id and title from these fields.
            IMUser userInfo = new IMUser();
            userInfo.userId = username;
            userInfo.nickname = EaseUserUtils.getUserInfo(username).getNick();
            userInfo.foucsState = EaseUserUtils.getUserInfo(username).getFoucsState();

            //从会话列表点击过去的
            ActivityNavigator.startActivity(
                    fragment.getActivity(),
                    HXChatActivity.class,
                    HXChatActivity.buildArgumentsWithSource(userInfo, HXChatActivity.TYPE_FROM_PROFILE, 4, null));
            fragment.refresh();
        }
    }
}
