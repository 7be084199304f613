package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.listener.OnIndexSelectListener;

/**
 * Like tap on a post row of the group list; an already liked post only toasts.
 */
class PostLikeListener implements OnIndexSelectListener {
    final GroupItemsFragment fragment;

    PostLikeListener(GroupItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int index) {
        PostBean item = fragment.postAdapter.getItem(index);
        if (TextUtils.equals("1", item.is_zan)) {
            ToastUtils.showToast(fragment.getHostActivity(), R.string.liked_tip);
        } else {
            fragment.likePost(item.share_id, index);
        }
    }
}
