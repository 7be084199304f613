/*
 * Forwards a tap on the cancel view to the picker's event listener, and does nothing when no
 * listener has been set.
 */
package com.prinevio.xzy.view.timepick;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TimePickerLayout layout;

    CancelClickListener(TimePickerLayout timePickerLayout) {
        layout = timePickerLayout;
    }

    @Override
    public void onClick(View v) {
        if (null != layout.eventListener) {
            layout.eventListener.onCancel();
        }
    }
}
