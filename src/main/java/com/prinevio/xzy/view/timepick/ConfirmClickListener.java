/*
 * Reports the picker's current selection to its event listener when confirm is tapped; the month
 * is 0-based like Calendar.MONTH, while the day starts at 1.
 */
package com.prinevio.xzy.view.timepick;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TimePickerLayout layout;

    ConfirmClickListener(TimePickerLayout timePickerLayout) {
        layout = timePickerLayout;
    }

    @Override
    public void onClick(View v) {
        if (null != layout.eventListener) {
            layout.eventListener.onConfirm(layout.selectedYear, layout.selectedMonth, layout.selectedDay);
        }
    }
}
