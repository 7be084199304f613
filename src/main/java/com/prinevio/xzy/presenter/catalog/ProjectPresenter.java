/*
 * Starts the project label load for a ProjectView. Each loadProjects call sends one request, and
 * its ProjectCallback reports back to the view stored here.
 */
package com.prinevio.xzy.presenter.catalog;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class ProjectPresenter {

    /**
     * Package-private so that ProjectCallback can reach the view.
     */
    ProjectView view;

    private Context context;

    public ProjectPresenter(Context context, ProjectView view) {
        this.view = view;
        this.context = context;
    }

    public void loadProjects() {
        ApiService.getShopClassLabels(context, new ProjectCallback(this));
    }
}
