/*
 * Forwards a tap in one row's FlowLayout to the adapter's listener as the row position and the
 * tapped item index, doing nothing when no listener is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;
import android.widget.AdapterView;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final PartProjectAdapter adapter;

    final int position;

    ProjectItemClickListener(PartProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(position, index);
        }
    }
}
