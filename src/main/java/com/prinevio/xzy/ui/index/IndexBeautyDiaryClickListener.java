/*
 * Click handler on the index page that passes the host activity and a string resource's text to
 * g_2.b and then opens DiarySelectActivity. The activity is started through the fragment's own
 * startActivity.
 */
package com.prinevio.xzy.ui.index;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.R;
import com.umeng.a.g_2;

class IndexBeautyDiaryClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    IndexBeautyDiaryClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        g_2.b(fragment.getHostActivity(), fragment.getHostActivity().getResources().getString(R.string.click_index_beauty_diary));
        fragment.startActivity(new Intent(fragment.getHostActivity(), DiarySelectActivity.class));
    }
}
