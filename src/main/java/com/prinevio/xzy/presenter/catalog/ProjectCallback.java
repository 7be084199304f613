/*
 * Turns the response of the project label request into a single ProjectView call. A bean whose
 * code equals "0000" delivers its data through onProjectsLoaded; a null bean, any other code or a
 * request exception ends in onProjectsFailed. The view is read from the presenter that created
 * this callback.
 */
package com.prinevio.xzy.presenter.catalog;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

import java.util.List;

class ProjectCallback extends ResponseHandler.ResponseCallback<BaseBean<List<ProjectBean>>> {

    final ProjectPresenter presenter;

    ProjectCallback(ProjectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Request errors are reported to the view as a failed load.
     */
    @Override
    public void onFailure(Request call, Exception e) {
        presenter.view.onProjectsFailed();
    }

    @Override
    public void onSuccess(BaseBean<List<ProjectBean>> bean) {
        if (bean == null && presenter.view != null) {
            presenter.view.onProjectsFailed();
        }else if (bean != null && TextUtils.equals("0000", bean.code)) {
            presenter.view.onProjectsLoaded(bean.data);
        }else {
            presenter.view.onProjectsFailed();
        }
    }
}
