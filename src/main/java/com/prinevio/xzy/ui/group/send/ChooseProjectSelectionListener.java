/*
 * When the main project selection changes, reloads the sub adapter with the newly selected
 * project's sub-projects and points. These are the same two steps the list callback runs after
 * loading.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.view.project.MainProjectAdapter;

class ChooseProjectSelectionListener implements MainProjectAdapter.OnSelectListener {

    final ChooseProjectActivity activity;

    ChooseProjectSelectionListener(ChooseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect() {
        ProjectBean bean = activity.mainAdapter.getSelectedItem();
        activity.subAdapter.setItems(bean.subProjectList);
        activity.subAdapter.setPoints(activity.mainAdapter.getSelectedPoints());
    }

}
