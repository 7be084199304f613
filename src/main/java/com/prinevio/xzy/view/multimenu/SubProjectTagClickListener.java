/*
 * Turns a tapped tag back into its bean through the tapped layout's own adapter and position, then
 * notifies SubProjectAdapter's item listener and its ExpandTabView. Either of those may be absent.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.tag.TagFlowLayout;

/**
 * A second-level project tag was tapped: reports its id, shows its name on the tab and closes
 * the panel.
 */
class SubProjectTagClickListener implements TagFlowLayout.OnTagClickListener {
    final SubProjectAdapter adapter;

    SubProjectTagClickListener(SubProjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTagClick(View view, int pos, FlowLayout parent) {
        SubSecondProjectBean bean = (SubSecondProjectBean) ((TagFlowLayout) parent).getAdapter().getItem(pos);
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onSubItemSelected(bean.nId);
        }
        if (adapter.expandTabView != null) {
            // Writes the chosen name onto tab index 1 before the popup closes.
            adapter.expandTabView.setTabText(bean.name, 1);
            adapter.expandTabView.dismissIfShowing();
        }
        // Returning true marks the tap as consumed.
        return true;
    }
}
