/*
 * A dialog anchored at the bottom of the screen that wraps a TimePickerLayout. The picker starts
 * at the time the dialog is built. All picker events go straight to the caller's listener, and the
 * dialog does not close itself on any of them.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.timepick.TimePickerLayout;

import java.util.Date;

/**
 * @description 选择时间
 */
public class TimePickDialog extends SafeDialog {

    /**
     * Handed to the picker in initView, so replacing this field later does not change which
     * listener the picker calls.
     */
    public TimePickerLayout.OnEventListener listener;

    public TimePickDialog(Activity activity, TimePickerLayout.OnEventListener listener) {
        super(activity, R.style.TimePickStyle);
        this.listener = listener;
        initView();
        initSizeWindow();
        // Runs after initSizeWindow and overrides its width and height, giving full screen width,
        // 231 dp in pixels and bottom gravity.
        initBottomWindow();
    }

    /** 初始化view */
    private void initView() {
        View root = LayoutInflater.from(activity).inflate(R.layout.dlg_time_pick, null);
        TimePickerLayout pick = (TimePickerLayout) root.findViewById(R.id.pick);
        // Current time in milliseconds at construction, not when the dialog is shown.
        long mTimestamp = new Date().getTime();
        pick.setDate(mTimestamp);

        // Events go directly to the caller; closing the dialog is up to that listener.
        pick.setOnEventListener(listener);
        setContentView(root);
    }

    private void initSizeWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.6);
        win.setAttributes(lp);
    }

    /** 初始化dialog */
    private void initBottomWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        lp.height = (int) DisplayUtils.dpToPx(activity, 231);
        win.setAttributes(lp);
    }

}
