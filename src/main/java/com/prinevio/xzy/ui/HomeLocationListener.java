package com.prinevio.xzy.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.model.manager.location.LocationManager;

class HomeLocationListener implements LocationManager.LocationCallback {

    final HomeActivity activity;

    HomeLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityResolved(String city) {
        // A null city leaves BaseApp.city unchanged and sends no broadcast, but is still logged.
        if (city != null) {
            // A trailing 市 is dropped, for example 北京市 becomes 北京.
            if (city.endsWith("市"))
                city = city.substring(0, city.length() - 1);

            BaseApp.city = new CityBean(city);

            // Sent after BaseApp.city is set, so receivers read the new value.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.prinevio.xzy.ui.LocBroadcast.location"));
        }
        LogUtils.logError("定位城市：" + city);
    }
}
