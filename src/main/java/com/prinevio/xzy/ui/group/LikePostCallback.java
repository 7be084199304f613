/*
 * Handles the reply to a like on a post row of GroupItemsFragment, usually sent from
 * PostLikeListener. A "0000" code marks the row at position as liked in postAdapter. A network
 * failure or any other code shows a toast on the fragment's host activity.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class LikePostCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {
    final GroupItemsFragment fragment;
    /**
     * The index into postAdapter, captured when the like was sent; if rows shift before the reply
     * arrives, it applies to the new occupant.
     */
    final int position;

    LikePostCallback(GroupItemsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (TextUtils.equals("0000", response.code)) {
            fragment.postAdapter.likePost(position);
        } else {
            ToastUtils.showToast(fragment.getHostActivity(), response.error);
        }
    }
}
