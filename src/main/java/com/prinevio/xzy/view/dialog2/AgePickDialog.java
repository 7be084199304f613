/*
 * A dialog anchored at the bottom of the screen, showing one wheel of fixed age-range labels. The
 * cancel and confirm buttons are handled by AgeCancelClickListener and AgeConfirmClickListener.
 * Those classes read the package-private ageWheel and listener fields. The listener receives the
 * selected label string, not a number.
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
import com.prinevio.xzy.view.WheelView;

import java.util.ArrayList;

/**
 * @description 选择年龄dialog
 */
public class AgePickDialog extends SafeDialog {

    /**
     * Read by AgeConfirmClickListener when confirm is clicked.
     */
    WheelView ageWheel;
    OnAgeSelectListener listener;

    public AgePickDialog(Activity activity, OnAgeSelectListener listener) {
        super(activity, R.style.TimePickStyle);
        this.listener = listener;
        initView();
        // Its width and height are overwritten by initBottomWindow, the next call; the later call
        // decides the final size.
        initSizeWindow();
        initBottomWindow();
    }

    /** inflate view */
    private void initView() {
        // activity is the SafeDialog field set by the super constructor, so it is available here.
        View root = LayoutInflater.from(activity).inflate(R.layout.dlg_age_pick, null);

        root.findViewById(R.id.cancel).setOnClickListener(new AgeCancelClickListener(this));

        root.findViewById(R.id.confirm).setOnClickListener(new AgeConfirmClickListener(this));

        ageWheel = (WheelView) root.findViewById(R.id.age);
        ArrayList<String> ages = new ArrayList<String>();
        // These labels are both what the wheel shows and the exact string handed to onAgeSelected.
        ages.add("18-20岁");
        ages.add("21-25岁");
        ages.add("26-30岁");
        ages.add("31-35岁");
        ages.add("36-40岁");
        ages.add("41-45岁");
        ages.add("46-50岁");
        ages.add("51-55岁");
        ages.add("56-60岁");
        ageWheel.setData(ages);

        setContentView(root);
    }

    /**
     * 初始设置宽度
     */
    private void initSizeWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.6);
        win.setAttributes(lp);
    }

    /**
     * 底部window的状态
     */
    private void initBottomWindow() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        // Final window is full screen width and 231 dp tall, converted to pixels, e.g. 693 px when
        // one dp is three pixels.
        lp.height = (int) DisplayUtils.dpToPx(activity, 231);
        win.setAttributes(lp);
    }

    public interface OnAgeSelectListener {
        public void onAgeSelected(String age);
    }

}
