/*
 * Tap handler that opens the circle screen for the tag captured at bind time. It passes the tag's
 * label_id and name and starts the screen from the adapter's activity.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.CircleActivity;

class HorizontalTagClickListener implements View.OnClickListener {
    final HorizontalTagAdapter adapter;
    final TagBean tag;

    HorizontalTagClickListener(HorizontalTagAdapter adapter, TagBean tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        CircleActivity.start(adapter.getActivity(), tag.label_id, tag.name);
    }
}
