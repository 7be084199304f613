/*
 * Opens MedicalDetailActivity from the owning adapter's activity for the selection bean captured
 * when its row was bound, passing that bean's title, a_id and cover.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.ui.index.MedicalDetailActivity;

class BeautySelectionClickListener implements View.OnClickListener {

    final BeautySelectionListAdapter owner;
    final BeautySelectionBean bean;

    BeautySelectionClickListener(BeautySelectionListAdapter owner, BeautySelectionBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        MedicalDetailActivity.start(owner.getActivity(), bean.title, bean.a_id, bean.cover);
    }

}
