/*
 * Handles a settled day-wheel choice and keeps the picked date from passing today. A day is
 * accepted, and the day list rebuilt through the handler, only when the selected year and month
 * come before today's, or equal them with a day not after today's. Any other choice, including
 * every day of a later year, snaps back to today's day.
 */
package com.prinevio.xzy.view.timepick;

import com.prinevio.xzy.view.WheelView;

class DaySelectListener implements WheelView.OnWheelSelectListener {
    final TimePickerLayout layout;

    DaySelectListener(TimePickerLayout timePickerLayout) {
        layout = timePickerLayout;
    }

    @Override
    public void onSelected(int position, String content) {
        // Example: today is the 10th and the selected year and month match today's; position 11
        // means day 12, so the wheel is set back to index 9 and the selected day becomes 10.
        if (!(layout.selectedYear >= layout.currentYear && (layout.selectedYear != layout.currentYear || layout.selectedMonth >= layout.currentMonth) &&
                (layout.selectedYear != layout.currentYear || layout.selectedMonth != layout.currentMonth || position > layout.currentDay - 1))) {
            layout.selectedDay = position + 1;
            layout.handler.sendEmptyMessage(0x111);//MSG_REFRESH_DATA
        } else {
            layout.dayWheel.setDefault(position);
            layout.selectedDay = layout.currentDay;
            layout.dayWheel.setDefault(layout.currentDay - 1);
        }
    }

    @Override
    public void onSelecting(int position, String content) {
    }
}
