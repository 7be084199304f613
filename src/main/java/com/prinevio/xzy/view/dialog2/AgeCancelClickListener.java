/*
 * Closes the owning age picker when its cancel button is clicked, without calling the selection
 * listener.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class AgeCancelClickListener implements View.OnClickListener {

    final AgePickDialog owner;

    AgeCancelClickListener(AgePickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
