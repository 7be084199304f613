/*
 * Relays selection events to the PtrListView's onItemSelectedListener; onItemSelected shifts the
 * position by the header view count, so position 3 with one header becomes 2, and
 * onNothingSelected passes straight through.
 */
package com.prinevio.xzy.view.ptr;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedForwarder implements AdapterView.OnItemSelectedListener {
    final PtrListView listView;

    ItemSelectedForwarder(PtrListView listView) {
        this.listView = listView;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        listView.onItemSelectedListener.onItemSelected(parent, view, position - listView.getHeaderViewsCount(), id);
    }

    public void onNothingSelected(AdapterView<?> parent) {
        listView.onItemSelectedListener.onNothingSelected(parent);
    }
}
