/*
 * Starts the province load for a ProvinceView. Each loadProvinces call sends one request, and its
 * ProvinceCallback reports back to the view stored here.
 */
package com.prinevio.xzy.presenter.catalog;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class ProvincePresenter {

    /**
     * Package-private so that ProvinceCallback can reach the view.
     */
    ProvinceView view;

    private Context context;

    public ProvincePresenter(Context context, ProvinceView view) {
        this.view = view;
        this.context = context;
    }

    public void loadProvinces() {
        ApiService.getShopCities(context, new ProvinceCallback(this));
    }
}
