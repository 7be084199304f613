/*
 * Opens ProjectDetailActivity with the name, id and description URL of the introduction the
 * fragment holds.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

import com.prinevio.xzy.ui.index.project.ProjectDetailActivity;

class ProjectDetailClickListener implements View.OnClickListener {
    final ProjectIntroductionFragment fragment;

    ProjectDetailClickListener(ProjectIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while introduction is null, for example before
        // IntroductionLoadCallback has stored a successful response.
        if (fragment.introduction != null) {
            ProjectDetailActivity.start(fragment.getHostActivity(),
                    fragment.introduction.cName, fragment.introduction.cId,
                    fragment.introduction.descUrl);
        }
    }
}
