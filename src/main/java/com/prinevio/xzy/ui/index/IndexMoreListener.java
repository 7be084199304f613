/*
 * Handles the index list's "more" action: it passes the host activity and a string resource's text
 * to g_2.b, then opens DiarySelectActivity through the fragment.
 */
package com.prinevio.xzy.ui.index;

import android.content.Intent;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.umeng.a.g_2;

class IndexMoreListener implements PtrListView.OnMoreListener {
    final IndexFragment fragment;

    IndexMoreListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMore() {
        g_2.b(fragment.getHostActivity(), fragment.getHostActivity().getResources().getString(R.string.click_index_go_more));
        fragment.startActivity(new Intent(fragment.getHostActivity(), DiarySelectActivity.class));
    }
}
