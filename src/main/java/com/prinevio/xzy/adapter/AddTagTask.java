/*
 * Runnable that appends a tag to a SelectedTagAdapter's list unless a tag with the same name is
 * already there, creating the list if needed and refreshing the adapter after each add.
 */
package com.prinevio.xzy.adapter;

import android.text.TextUtils;

import com.prinevio.xzy.bean.TagBean;

import java.util.ArrayList;

class AddTagTask implements Runnable {
    final SelectedTagAdapter adapter;
    final TagBean tag;

    AddTagTask(SelectedTagAdapter adapter, TagBean tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (adapter.tags == null) {
            adapter.tags = new ArrayList<>();
        }
        if (adapter.tags.size() > 0) {
            for (TagBean item : adapter.tags) {
                // TextUtils.equals is null-safe. For example, with tags [A, B], adding B returns
                // without a refresh, while adding C appends it and refreshes.
                if (TextUtils.equals(tag.name, item.name)) {
                    return;
                }
            }
            adapter.tags.add(tag);
            adapter.notifyDataSetChanged();
        } else {
            adapter.tags.add(tag);
            adapter.notifyDataSetChanged();
        }
    }
}
