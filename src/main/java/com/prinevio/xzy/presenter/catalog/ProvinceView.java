/*
 * Receives the outcome of a ProvincePresenter load: the list, or a failure.
 */
package com.prinevio.xzy.presenter.catalog;

import com.prinevio.xzy.bean.Province;

import java.util.List;

public interface ProvinceView {
    public void onProvincesLoaded(List<Province> provinces);

    public void onProvincesFailed();

}
