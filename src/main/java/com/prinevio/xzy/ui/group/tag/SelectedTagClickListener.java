/*
 * Handles a tap on a selected tag. For a non-zero source code, it clears the matching chip in the
 * history (2) or hot (1) flow, using the first comma-separated field of the stored position. It
 * then calls updateTagAt and refreshes the tip-or-list visibility. A tag with code 0 ignores the
 * tap.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.ValueParser;

class SelectedTagClickListener implements AdapterView.OnItemClickListener {
    final DefaultTagsFragment fragment;

    SelectedTagClickListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TagBean tagBean = fragment.selectedAdapter.getTag(position);
        int type = tagBean.getTag();
        // 0: 默认标签；2: 历史标签；1: 热门标签
        if (type != 0) {
            String[] original = tagBean.getOriginal().split(",");
            if (type == 2) {
                // An unparsable position becomes -1.
                fragment.historyAdapter.deselectPosition(ValueParser.parseInt(original[0], -1));
            } else if (type == 1) {
                fragment.hotAdapter.deselectPosition(ValueParser.parseInt(original[0], -1));
            }
            fragment.selectedAdapter.updateTagAt(position);
            fragment.updateSelectedVisibility();
        }
    }
}
