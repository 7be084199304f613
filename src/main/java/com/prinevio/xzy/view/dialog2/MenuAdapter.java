/*
 * Array adapter for the action sheet's rows. It reuses ArrayAdapter's default row view and
 * restyles each row with white text on a fixed colour background.
 */
package com.prinevio.xzy.view.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * @description 菜单的adapter
 */
class MenuAdapter extends ArrayAdapter<String> {

    final ActionSheetDialog owner;

    MenuAdapter(ActionSheetDialog owner, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row layout's root to be a TextView, which this ArrayAdapter
        // constructor already requires.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTextColor(Color.WHITE);
        // Colour is resolved through the dialog's activity resources with the int-only getColor.
        textView.setBackgroundColor(owner.activity.getResources().getColor(R.color.color_99aaff));
        return textView;
    }

    /**
     * Picks the row drawable by position: a count of 1 gives single; with a count of 3, positions
     * 0, 1 and 2 get top, middle and bottom.
     */
    private void applyBackground(int position, View view) {
        int count = getCount();
        if (count == 1) {
            view.setBackgroundResource(owner.itemBackgrounds.singleBackground);
        } else if (position == 0) {
            view.setBackgroundResource(owner.itemBackgrounds.topBackground);
        } else if (position == (count - 1)) {
            view.setBackgroundResource(owner.itemBackgrounds.bottomBackground);
        } else {
            view.setBackgroundResource(owner.itemBackgrounds.middleBackground);
        }
    }

}
