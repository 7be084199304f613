/*
 * Relays list item clicks to the PtrListView's onItemClickListener, subtracting the header view
 * count so that position 0 means the first data row.
 */
package com.prinevio.xzy.view.ptr;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final PtrListView listView;

    ItemClickForwarder(PtrListView listView) {
        this.listView = listView;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.onItemClickListener.onItemClick(parent, view, position - listView.getHeaderViewsCount(), id);
    }
}
