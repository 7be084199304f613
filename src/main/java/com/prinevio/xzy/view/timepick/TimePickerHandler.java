package com.prinevio.xzy.view.timepick;

import android.os.Handler;
import android.os.Message;

class TimePickerHandler extends Handler {
    final TimePickerLayout layout;

    TimePickerHandler(TimePickerLayout timePickerLayout) {
        layout = timePickerLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0x112://MSG_RESET_WHEELS：滚轮回到选中的年月日
                layout.restoreWheels();
                break;

            case 0x111://MSG_REFRESH_DATA: the year or month changed, so the day count may too
            case 0x113://MSG_UPDATE_DAY_COUNT
                // Reads selectedMonth when the message is handled, so the month listener must
                // store it before posting this message.
                layout.updateDays(layout.selectedMonth);
                break;
        }
    }
}
