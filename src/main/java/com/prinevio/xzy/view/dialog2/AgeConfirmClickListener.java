/*
 * On confirm, passes the age wheel's selected text to the owner's listener, if one is set, and
 * then closes the dialog.
 */
package com.prinevio.xzy.view.dialog2;

import android.view.View;

class AgeConfirmClickListener implements View.OnClickListener {

    final AgePickDialog owner;

    AgeConfirmClickListener(AgePickDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAgeSelected(owner.ageWheel.getSelectedText());
        }
        owner.dismiss();
    }

}
