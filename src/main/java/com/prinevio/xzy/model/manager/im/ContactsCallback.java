/*
 * Handles the contact list response. On success with code 0000 and a non-empty user list, it
 * caches the users in ImManager and then tells the optional ContactListCallback. A failure is only
 * logged, and the callback is not called then.
 */
package com.prinevio.xzy.model.manager.im;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ContactsCallback extends ResponseHandler.ResponseCallback<BaseBean<List<UserBean>>> {
    final ImManager manager;
    final ImManager.ContactListCallback callback;

    ContactsCallback(ImManager imManager, ImManager.ContactListCallback contactListCallback) {
        this.manager = imManager;
        this.callback = contactListCallback;
    }

    @Override
    public void onFailure(Request request, Exception exception) {
        LogUtils.logDebug("devtag", "获取用户信息失败 IM");
    }

    @Override
    public void onSuccess(BaseBean<List<UserBean>> usersResult) {
        LogUtils.logDebug("devtag", "获取用户信息结果");
        // TextUtils.equals accepts a null code and treats it as a mismatch. A null or empty list,
        // or any other code, leaves the cache untouched and sends no callback.
        if (TextUtils.equals("0000", usersResult.code) && usersResult.data != null && usersResult.data.size() > 0) {
            // 缓存用户信息
            manager.cacheUsers(usersResult.data);
            // A null callback means caching is the only effect.
            if (callback != null) {
                callback.onSuccess("success");
            }
        }
    }
}
