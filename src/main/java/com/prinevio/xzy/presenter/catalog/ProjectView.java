/*
 * Receives the outcome of a ProjectPresenter load: the list, or a failure.
 */
package com.prinevio.xzy.presenter.catalog;

import com.prinevio.xzy.bean.ProjectBean;

import java.util.List;

public interface ProjectView {
    public void onProjectsLoaded(List<ProjectBean> projects);

    public void onProjectsFailed();

}
