/*
 * Forwards a click on a TagListAdapter item to the adapter's itemClickListener. It calls
 * onItemClick with a null parent and view, the position captured at bind time, and id 0, so the
 * receiver can rely only on the position.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final TagListAdapter owner;
    final int position;

    ItemClickListener(TagListAdapter tagListAdapter, int position) {
        owner = tagListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(null,null,position,0L);
        }
    }

}
