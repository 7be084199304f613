/*
 * Handles a tap on a history chip by adding its tag to the selected list, unless three are already
 * selected or the same tag is already there; either refusal shows a toast.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.ToastUtils;

class HistoryTagClickListener implements AdapterView.OnItemClickListener {
    final DefaultTagsFragment fragment;

    HistoryTagClickListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {

        final TagBean selectedItem = fragment.historyAdapter.getTagAt(position);

        if (fragment.selectedAdapter.getItemCount() >= 3) {
            ToastUtils.showToast(fragment.getHostActivity(), "最多可以添加3个标签");
        } else {
            if (!fragment.selectedAdapter.containsTag(selectedItem)) {
                // Marks the chip selected before adding; SelectedTagClickListener reverses this
                // using the position string passed to addTag.
                fragment.historyAdapter.selectPosition(position);
                // 2: 来自历史标签
                fragment.addTag(selectedItem, 2, position + "");

            } else {
                ToastUtils.showToast(fragment.getHostActivity(), R.string.choose_same_tag);
            }
        }
    }
}
