/*
 * Handles a settled year-wheel choice and keeps the picked date no later than today. A year before
 * the current one is accepted as is. Any later or equal choice snaps back to the current year, and
 * the month or day is then pulled back to today's when it would fall after today. Each branch ends
 * by asking the handler to rebuild the day list for the selected month.
 */
package com.prinevio.xzy.view.timepick;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.WheelView;

class YearSelectListener implements WheelView.OnWheelSelectListener {
    final TimePickerLayout layout;

    YearSelectListener(TimePickerLayout timePickerLayout) {
        layout = timePickerLayout;
    }

    @Override
    public void onSelecting(int position, String content) {
    }

    @Override
    public void onSelected(int position, String content) {
        LogUtils.logError("mYear:" + layout.selectedYear + ",mMonth:" + layout.selectedMonth + ",mDay:" + layout.selectedDay);

        // 2013 为年份滚轮的第一年
        if (position + 2013 < layout.currentYear) {
            layout.selectedYear = position + 2013;
            layout.handler.sendEmptyMessage(0x111);//MSG_REFRESH_DATA
        } else {
            //选择不早于当天年份，自动设置当天所在年份
            layout.yearWheel.setDefault(position);
            layout.selectedYear = layout.currentYear;
            layout.yearWheel.setDefault(layout.currentYear - 2013);


            // Example: today is 10 June and the selection was 20 June of an earlier year; moving
            // to this year sets the day to 10 and the day wheel to index 9.
            if (layout.selectedMonth == layout.currentMonth && layout.selectedDay > layout.currentDay) {
                LogUtils.logError("矫正时间 year-> day");
                layout.dayWheel.setDefault(layout.currentDay - 1);
                layout.selectedDay = layout.currentDay;
            } else if (layout.selectedMonth > layout.currentMonth) {
                LogUtils.logError("矫正时间 year-> month");
                layout.monthWheel.setDefault(layout.currentMonth);
                layout.selectedMonth = layout.currentMonth;
                if (layout.selectedDay > layout.currentDay) {
                    layout.dayWheel.setDefault(layout.currentDay - 1);
                    layout.selectedDay = layout.currentDay;
                }
            }
            layout.handler.sendEmptyMessage(0x111);//MSG_REFRESH_DATA


        }
    }
}
