/*
 * Relays long clicks to the PtrListView's onItemLongClickListener with the position shifted down
 * by getHeaderViewsCount(), and returns that listener's answer on whether the event was consumed.
 */
package com.prinevio.xzy.view.ptr;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickForwarder implements AdapterView.OnItemLongClickListener {
    final PtrListView listView;

    ItemLongClickForwarder(PtrListView listView) {
        this.listView = listView;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return listView.onItemLongClickListener.onItemLongClick(parent, view, position - listView.getHeaderViewsCount(), id);
    }
}
