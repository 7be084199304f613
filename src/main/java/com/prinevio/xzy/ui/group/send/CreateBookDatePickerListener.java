/*
 * Closes the date picker on either button and, on confirm, writes the picked date into the time
 * field as year-month-day.
 */
package com.prinevio.xzy.ui.group.send;

import com.prinevio.xzy.view.timepick.TimePickerLayout;

class CreateBookDatePickerListener implements TimePickerLayout.OnEventListener {

    final CreateBookActivity activity;

    CreateBookDatePickerListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int year, int month, int day) {
        activity.timePicker.dismiss();
        StringBuilder sb = new StringBuilder();
        // The month arrives zero-based, so 1 is added: month 0 and day 5 become "-1-5" after the
        // year, with no zero padding.
        sb.append(year).append("-").append(month + 1).append("-").append(day);
        activity.tvTime.setText(sb.toString());
    }

    @Override
    public void onCancel() {
        activity.timePicker.dismiss();
    }

}
