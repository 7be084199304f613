/*
 * Links the province wheel to the city wheel. When a selection settles it reloads cities for that
 * province index; in-progress selecting events are only logged.
 */
package com.prinevio.xzy.view.dialog2;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.WheelView;

/**
 * @description 省份选中后加载对应城市
 */
class WheelSelectListener implements WheelView.OnWheelSelectListener {

    final CityPickDialog owner;

    WheelSelectListener(CityPickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int id, String text) {
        // Logged at error level with the index and text.
        LogUtils.logError("endSelect id:" + id + ";text:" + text);
        // id is used as an index into cityBeans, so it must be within the province list's range.
        owner.loadCities(id);
    }

    @Override
    public void onSelecting(int id, String text) {
        LogUtils.logError("selecting id:" + id + ";text:" + text);
    }

}
