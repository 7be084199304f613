/*
 * Adds the tapped second-level project to the selection, up to three. The item is looked up in the
 * activity's projects by selected main index, row and column. A fourth pick is refused with a
 * toast, and a pick that addTag rejects shows an already-chosen toast.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.adapter.PartProjectAdapter;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;

class ChooseProjectSubItemClickListener implements PartProjectAdapter.OnProjectSelectedListener {

    final ChooseProjectActivity activity;

    ChooseProjectSubItemClickListener(ChooseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int row, int column) {
        SubSecondProjectBean spbean = activity.projectBeans.get(activity.mainAdapter.getSelectedIndex()).subProjectList.get(row).subSecondProjectList.get(column);
        LogUtils.logError("data:" + spbean.toString());
        if (activity.selectedAdapter.getItemCount() == 3) {
            ToastUtils.showToast(activity, "亲~项目最多只能选3个哦~");
        } else if (activity.selectedAdapter.addTag(spbean)) {
            activity.updateSelectedVisibility();
            activity.mainAdapter.addPoint(row, column);
        } else {
            ToastUtils.showToast(activity, "亲~已选择该项目");
        }
    }

}
