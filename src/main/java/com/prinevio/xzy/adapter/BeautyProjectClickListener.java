/*
 * Handles taps in a project grid: a tap that expandAt consumes stops there; otherwise a tap on an
 * item with a non-null name first makes a call with the click string resource and then opens
 * BeautyProjectActivity with that item's nid and name.
 */
package com.prinevio.xzy.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.ui.index.project.BeautyProjectActivity;

class BeautyProjectClickListener implements AdapterView.OnItemClickListener {

    final BaikeListAdapter fragment;
    final BaikeFlowAdapter adapter;

    BeautyProjectClickListener(BaikeListAdapter fragment, BaikeFlowAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // A true result ends handling here, so an expanding tap never opens a page.
        if (adapter.expandAt(position)) {
            return;
        }
        BaikeBean bean = adapter.getItem(position);
        // Null items and items without a name are ignored.
        if (bean != null && bean.name != null) {
            com.umeng.a.g_2.b(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.click_index_beauty_projects_all));
            BeautyProjectActivity.start(fragment.getActivity(), bean.nid, bean.name);
        }
    }

}
