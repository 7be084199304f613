/*
 * Handles a tap on a menu row. It starts the animated dismiss, then reports the position and item
 * text. The report is skipped when showCancelItem is false and the first row was tapped.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;
import android.widget.AdapterView;

/**
 * @description 选择事件
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final ActionSheetDialog owner;

    ItemClickListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.dismiss();
        // Example: with showCancelItem false, position 0 gives no callback while position 2
        // reports item 2; with it true every row reports.
        if (owner.showCancelItem || position != 0) {
            if (owner.itemSelectListener != null) {
                owner.itemSelectListener.onItemSelected(position, owner.adapter.getItem(position));
            }
        }
    }
}
