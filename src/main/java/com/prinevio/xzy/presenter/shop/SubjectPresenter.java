/*
 * Loads the whole subject list in one request with no paging. LoadSubjectsCallback reads the
 * package-private view to deliver it.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class SubjectPresenter {

    private Context context;

    SubjectView view;

    public SubjectPresenter(Context context, SubjectView view) {
        this.view = view;
        this.context = context;
    }


    public void loadSubjects(){
        ApiService.getSubjects(context, new LoadSubjectsCallback(this));
    }

}
