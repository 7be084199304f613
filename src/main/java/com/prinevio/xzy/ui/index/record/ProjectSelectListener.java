/*
 * Reacts to a project picked in AllProjectView. It marks the project as the activity's current
 * selection, shows the project's name on the project tab and switches to projectFragment loaded
 * with that project.
 */
package com.prinevio.xzy.ui.index.record;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.view.project.AllProjectView;
import com.umeng.a.g_2;

class ProjectSelectListener implements AllProjectView.OnChooseListener {
    final BeautyRecordActivity activity;

    ProjectSelectListener(BeautyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(SubSecondProjectBean project) {
        g_2.b(activity, activity.getResources().getString(R.string.click_beauty_record_project));
        // Setting R.id.ll_project stops toggleProjectPanel from switching back to a tab when the
        // panel is later closed.
        activity.selectedId = R.id.ll_project;
        activity.projectTab.setText(project.name);
        activity.projectTab.setTextColor(activity.getResources().getColor(R.color.color_7a88cc));
        activity.projectArrow.setImageResource(R.drawable.ic_arrow_down);
        activity.showFragment(activity.projectFragment, activity.projectFragmentTag);
        // Called after showFragment. setProject reloads the list only when the fragment's listView
        // already exists.
        activity.projectFragment.setProject(project.name, project.nId);
    }
}
