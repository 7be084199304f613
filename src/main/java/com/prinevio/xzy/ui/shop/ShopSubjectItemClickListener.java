/*
 * Opens SubjectDetailActivity for a tapped list row. SubjectDetailActivity.buildArguments turns
 * the item at the clicked position in shopAdapter into launch arguments, and the activity is
 * started through ActivityNavigator.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.bean.ShopSubjectBean;
import com.prinevio.xzy.common.ActivityNavigator;

class ShopSubjectItemClickListener implements AdapterView.OnItemClickListener {
    final ShopFragment fragment;

    ShopSubjectItemClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityNavigator.startActivity(fragment.getHostActivity(), SubjectDetailActivity.class,
                SubjectDetailActivity.buildArguments(fragment.shopAdapter.getItem(position)));
    }
}
