/*
 * Handles a tap on the located-city header by finishing CityListActivity with BaseApp.city as its
 * result.
 */
package com.prinevio.xzy.ui.other.city;

import android.view.View;

//定位城市点击监听
class LocationClickListener implements View.OnClickListener {

    final CityListActivity activity;

    LocationClickListener(CityListActivity cityListActivity) {
        activity = cityListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithLocation();
    }

}
