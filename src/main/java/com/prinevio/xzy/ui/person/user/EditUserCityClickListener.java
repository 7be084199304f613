/*
 * Holds only the activity reference; any work done before a city is chosen is left to pickCity.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Click handler that calls pickCity().
 */
class EditUserCityClickListener implements View.OnClickListener{

    final EditUserActivity activity;

    EditUserCityClickListener(EditUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
      activity.pickCity();
    }

}
