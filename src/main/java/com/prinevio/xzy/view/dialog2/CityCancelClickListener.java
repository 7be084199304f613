/*
 * Closes the city picker without calling the selection listener.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class CityCancelClickListener implements View.OnClickListener {

    final CityPickDialog owner;

    CityCancelClickListener(CityPickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
