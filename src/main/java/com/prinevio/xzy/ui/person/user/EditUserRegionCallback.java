/*
 * Applies a city picked in the city dialog: the label shows only the city at once, and
 * updateUserInfo gets type 3 with city, then province.
 */
package com.prinevio.xzy.ui.person.user;

import com.prinevio.xzy.view.dialog2.CityPickDialog;

class EditUserRegionCallback implements CityPickDialog.OnCitySelectListener {

    final EditUserActivity activity;

    EditUserRegionCallback(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(String province, String city) {
        activity.cityView.setText(city);
        activity.updateUserInfo(3, city, province);
    }

}
