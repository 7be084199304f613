/*
 * Relays a tap on a reply in a comment's nested list to the adapter's childClickListener, passing
 * (comment position, reply index).
 */
package com.prinevio.xzy.adapter;

import android.view.View;
import android.widget.AdapterView;

class CommentChildClickListener implements AdapterView.OnItemClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentChildClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The listener is read at tap time, so one set after the row was bound still gets the tap;
        // with none set, nothing happens.
        if (adapter.childClickListener != null) {
            adapter.childClickListener.onRangeChanged(position,i);
        }
    }

}
