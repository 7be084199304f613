/*
 * Handles a settled month-wheel choice and keeps the picked date no later than today. Any month of
 * an earlier year, or a month before today's in the current year, is taken and the day list is
 * rebuilt. Otherwise both month and day reset to today's.
 */
package com.prinevio.xzy.view.timepick;

import com.prinevio.xzy.view.WheelView;

class MonthSelectListener implements WheelView.OnWheelSelectListener {
    final TimePickerLayout layout;

    MonthSelectListener(TimePickerLayout timePickerLayout) {
        layout = timePickerLayout;
    }

    @Override
    public void onSelected(int position, String content) {
        //不早于当前月份时，滚轮回到当前月份和日期
        if (layout.selectedYear >= layout.currentYear && (layout.selectedYear != layout.currentYear || position >= layout.currentMonth)) {
            layout.monthWheel.setDefault(position);
            layout.selectedMonth = layout.currentMonth;
            layout.monthWheel.setDefault(layout.currentMonth);
            layout.dayWheel.setDefault(layout.currentDay - 1);
            layout.selectedDay = layout.currentDay;
            layout.handler.sendEmptyMessage(0x113);//MSG_UPDATE_DAY_COUNT
        } else {
            layout.selectedMonth = position;
            // Both messages lead the handler to call updateDays, so the day list is rebuilt for
            // the new month.
            layout.handler.sendEmptyMessage(0x111);//MSG_REFRESH_DATA
            layout.handler.sendEmptyMessage(0x113);//MSG_UPDATE_DAY_COUNT
        }
    }

    @Override
    public void onSelecting(int position, String content) {
    }
}
