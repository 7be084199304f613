/*
 * Supplies avatars and nicknames to the chat UI from local data. A username equal to the logged-in
 * uid gets that user's own image, or the ic_user drawable id as a string when the image is empty.
 * A username equal to the chat partner's id gets the partner's image and nickname. Anyone else
 * gets a bare EaseUser carrying only the username.
 */
package com.prinevio.xzy.ui.other.sns;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

class ChatUserProfileProvider implements EaseUI.EaseUserProfileProvider {
    final HXChatActivity activity;

    ChatUserProfileProvider(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public EaseUser getUser(String username) {
        LogUtils.logDebug("robin", "获取头像 username = " + username + " headerImage = " + BaseApp.user.headImgUrl);

        EaseUser user = new EaseUser(username);
        if (String.valueOf(BaseApp.user.uid).equals(username)) {
            if (TextUtils.isEmpty(BaseApp.user.headImgUrl)) {
                user.setAvatar(String.valueOf(R.drawable.ic_user));
            } else {
                user.setAvatar(BaseApp.user.headImgUrl);
            }
        } else if (activity.userId.equals(username)) {
            if (TextUtils.isEmpty(activity.userInfo.image)) {
                user.setAvatar(null);
            } else {
                user.setAvatar(activity.userInfo.image);
            }
            user.setNick(activity.userInfo.nickname);
        }
        return user;
    }
}
