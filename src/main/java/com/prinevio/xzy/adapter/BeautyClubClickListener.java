/*
 * Click handler for a club entry. It logs an analytics event whose id comes from a string
 * resource, then opens the article detail with the bean's id, title and cover.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.umeng.analytics.MobclickAgent;

class BeautyClubClickListener implements View.OnClickListener {

    final BeautyClubPageAdapter adapter;
    final BeautyClubBean bean;

    BeautyClubClickListener(BeautyClubPageAdapter adapter, BeautyClubBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(
                adapter.getActivity(),
                adapter.getActivity().getResources().getString(
                        R.string.click_index_beauty_club_items));
        PostDetailActivity.launchArticle(adapter.activity, bean.a_id, bean.title, bean.cover);
    }
}
