/*
 * Dismisses the city picker first, then passes the province and city wheel texts to the listener,
 * if one is set.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

/**
 * @description 城市点击选中
 */
class CityConfirmClickListener implements View.OnClickListener {

    final CityPickDialog owner;

    CityConfirmClickListener(CityPickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if (owner.listener != null) {
            owner.listener.onCitySelected(owner.provinceWheel.getSelectedText(), owner.cityWheel.getSelectedText());
        }
    }

}
