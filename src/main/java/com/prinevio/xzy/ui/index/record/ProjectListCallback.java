/*
 * Stores the project list on the activity and hands it to projectView when code is "0000". Other
 * codes and network failures leave projectList unchanged, so toggleProjectPanel keeps retrying
 * while it is null.
 */
package com.prinevio.xzy.ui.index.record;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ProjectBean;

import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ProjectListCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ProjectBean>>> {
    final BeautyRecordActivity activity;

    ProjectListCallback(BeautyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<List<ProjectBean>> response) {
        if (TextUtils.equals("0000", response.code)) {
            // If response.data is null, projectList stays null and the next tap on the project row
            // requests again.
            activity.projectList = response.data;
            activity.projectView.setData(activity.projectList);
        }
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
    }
}
