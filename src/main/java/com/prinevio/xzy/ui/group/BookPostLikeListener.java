/*
 * Decides whether a like tap on a post row sends a request: rows whose is_zan is "1" only get the
 * liked toast, and other rows go to shareDiary with their share_id and index.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.listener.OnIndexSelectListener;

class BookPostLikeListener implements OnIndexSelectListener {
    final BookDetailActivity activity;

    BookPostLikeListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        PostBean item = activity.postAdapter.getItem(index);
        // TextUtils.equals returns false for a null is_zan, so such a row is treated as not liked
        // and is sent.
        if (TextUtils.equals("1", item.is_zan)) {
            ToastUtils.showToast(activity, R.string.liked_tip);
        } else {
            activity.shareDiary(item.share_id, index);
        }
    }
}
