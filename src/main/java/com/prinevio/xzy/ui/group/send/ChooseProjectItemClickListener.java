/*
 * Undoes a pick on item tap by removing the same position from the selected adapter's tags and
 * from the main adapter. The two stay aligned because the sub-item listener adds to both together,
 * and the activity then refreshes visibility.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;
import android.widget.AdapterView;

class ChooseProjectItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseProjectActivity activity;

    ChooseProjectItemClickListener(ChooseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedAdapter.removeTag(position);
        activity.mainAdapter.removeAt(position);
        activity.updateSelectedVisibility();
    }

}
