/*
 * Opens CircleActivity from the adapter's activity for the tag captured at bind time, passing that
 * tag's label_id and name.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.CircleActivity;

class TagRecyclerClickListener implements View.OnClickListener {
    final TagRecyclerAdapter adapter;
    final TagBean tag;

    TagRecyclerClickListener(TagRecyclerAdapter adapter, TagBean tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        CircleActivity.start(adapter.activity, tag.label_id, tag.name);
    }
}
