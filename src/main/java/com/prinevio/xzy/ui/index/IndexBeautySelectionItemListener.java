/*
 * Item click handler for the index page's selection list. It looks up the clicked row in the
 * fragment's medicalAdapter by position and opens MedicalDetailActivity with that row's title,
 * a_id and cover.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.umeng.a.g_2;

class IndexBeautySelectionItemListener implements android.widget.AdapterView.OnItemClickListener {
    final IndexFragment fragment;

    IndexBeautySelectionItemListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        g_2.b(fragment.getHostActivity(), fragment.getHostActivity().getResources().getString(R.string.click_index_beauty_selection_items));
        BeautySelectionBean item = fragment.medicalAdapter.getItem(position);
        // If getItem gives null, nothing is opened, but the g_2.b call above has already run.
        if (item != null) {
            MedicalDetailActivity.start(fragment.getHostActivity(), item.title, item.a_id, item.cover);
        }
    }
}
