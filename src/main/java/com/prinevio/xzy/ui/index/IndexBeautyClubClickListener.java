/*
 * Click handler on the index page that passes the host activity and a string resource's text to
 * g_2.b and then opens BeautyClubActivity. The intent is started through the host activity, not
 * through the fragment.
 */
package com.prinevio.xzy.ui.index;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.R;
import com.umeng.a.g_2;

class IndexBeautyClubClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    IndexBeautyClubClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        g_2.b(fragment.getHostActivity(), fragment.getHostActivity().getResources().getString(R.string.click_index_beauty_club));
        fragment.getHostActivity().startActivity(new Intent(fragment.getHostActivity(), BeautyClubActivity.class));
    }
}
