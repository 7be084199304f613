/*
 * Adds one tag to a TagSelectAdapter and creates the list on first use. It skips a tag whose name
 * equals an existing tag's name, so names stay unique. The views are invalidated only when a tag
 * was actually added.
 */
package com.prinevio.xzy.adapter;

import android.text.TextUtils;

import com.prinevio.xzy.bean.TagBean;

import java.util.ArrayList;

class TagInsertRunnable implements Runnable {
    final TagSelectAdapter adapter;
    final TagBean tag;

    TagInsertRunnable(TagSelectAdapter adapter, TagBean tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void run() {
        boolean isExist = false;
        if (adapter.tags == null) {
            adapter.tags = new ArrayList<TagBean>();
        }
        // An empty list skips the name scan and adds the tag directly.
        if (adapter.tags.size() > 0) {
            for (TagBean t : adapter.tags) {
                if (TextUtils.equals(tag.name, t.name)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                adapter.tags.add(tag);
                adapter.notifyDataSetInvalidated();
            }
        } else {
            adapter.tags.add(tag);
            adapter.notifyDataSetInvalidated();
        }
    }
}
