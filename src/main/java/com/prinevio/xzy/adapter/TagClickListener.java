/*
 * Handles a tap on a tag item. It first passes the adapter's activity and the
 * click_group_circle_items string to b of g_2. It then starts CircleActivity with the tag's
 * label_id and name, using the tag captured when the item was bound.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.CircleActivity;

class TagClickListener implements View.OnClickListener {

    final TagBean tag;
    final TagAdapter adapter;

    TagClickListener(TagAdapter adapter, TagBean tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        com.umeng.a.g_2.b(adapter.activity,adapter.activity.getResources().getString(R.string.click_group_circle_items));
        CircleActivity.start(adapter.activity, tag.label_id, tag.name);

    }
}
