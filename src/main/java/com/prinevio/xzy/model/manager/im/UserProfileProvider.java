/*
 * Supplies EaseUI with user profiles. The signed-in chat user is built fresh from BaseApp's user
 * data, keyed by its uid as a string, and every other name is looked up in ImManager's shared user
 * cache.
 */
package com.prinevio.xzy.model.manager.im;

import com.prinevio.app.base.BaseApp;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * 获取用户 信息
 */
class UserProfileProvider implements EaseUI.EaseUserProfileProvider {

    final ImManager manager;

    UserProfileProvider(ImManager imManager) {
        this.manager = imManager;
    }

    @Override
    public EaseUser getUser(String username) {
        EaseUser user = null;
        // username must not be null, since equals is called on it.
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            user = new EaseUser(String.valueOf(BaseApp.user.uid));
            user.setAvatar(BaseApp.user.headImgUrl);
            user.setNick(BaseApp.user.nickname);
            return user;
        }

        user = ImManager.userCache.get(username);
        return user;
    }

}
