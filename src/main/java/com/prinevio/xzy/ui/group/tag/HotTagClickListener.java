/*
 * Handles a tap on a hot chip the same way HistoryTagClickListener does: refused with a toast when
 * three tags are selected or the tag is already chosen, otherwise the chip is marked and the tag
 * added with source code 1 and its position.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.ToastUtils;

class HotTagClickListener implements AdapterView.OnItemClickListener {

    final DefaultTagsFragment fragment;

    HotTagClickListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        final TagBean selectedItem = fragment.hotAdapter
                .getTagAt(position);
        com.umeng.a.g_2.b(fragment.getHostActivity(), fragment.getHostActivity().getResources().getString(
                R.string.click_group_hot_tag));
        // The cap is checked before the duplicate test, so at three tags a duplicate tap shows the
        // limit message rather than the duplicate one.
        if (fragment.selectedAdapter.getItemCount() >= 3) {
            ToastUtils.showToast(fragment.getHostActivity(), "最多可以添加3个标签");
        } else {
            if (!fragment.selectedAdapter.containsTag(selectedItem)) {
                fragment.hotAdapter.selectPosition(position);
                // 1: 来自热门标签
                fragment.addTag(selectedItem, 1, position + "");

            } else {
                ToastUtils.showToast(fragment.getHostActivity(), R.string.choose_same_tag);
            }
        }


    }
}
