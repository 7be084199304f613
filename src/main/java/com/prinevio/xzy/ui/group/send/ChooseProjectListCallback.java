/*
 * Handles the reply that loads the project tree. Both outcomes hide the loading view, and a
 * failure shows a fail view whose retry goes through ChooseProjectRetryListener.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

import java.util.List;

class ChooseProjectListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ProjectBean>>> {

    final ChooseProjectActivity activity;

    ChooseProjectListCallback(ChooseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoading();
        activity.showFailView(null, 0, new ChooseProjectRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<List<ProjectBean>> result) {
        activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {
            // The list is kept on the activity because the sub-item listener later indexes into it
            // by main index, row and column. The sub adapter then shows the selected main
            // project's sub-projects and points.
            activity.projectBeans = result.data;
            activity.mainAdapter.setItems(activity.projectBeans);
            ProjectBean bean = activity.mainAdapter.getSelectedItem();
            activity.subAdapter.setItems(bean.subProjectList);
            activity.subAdapter.setPoints(activity.mainAdapter.getSelectedPoints());
        }
    }

}
