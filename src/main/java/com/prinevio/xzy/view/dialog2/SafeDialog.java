/*
 * Dialog base that keeps its Activity and ignores show() and dismiss() when that Activity is null
 * or finishing. This way no window is added to or removed from an Activity that is going away.
 * Both constructors make a touch outside the dialog cancel it.
 */
package com.prinevio.xzy.view.dialog2;

import android.app.Activity;
import android.app.Dialog;

/**
 * @description Activity已结束时不再show或dismiss的Dialog
 */
public class SafeDialog extends Dialog {
    /**
     * Public so subclasses and the package listener classes can use it for inflating, sizing and
     * keyboard calls.
     */
    public Activity activity;

    public SafeDialog(Activity context) {
        super(context);
        this.activity = context;
        this.setCanceledOnTouchOutside(true);
    }

    public SafeDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        if (null == activity || activity.isFinishing()) {
            return;
        }

        super.show();
    }

    @Override
    public void dismiss() {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        super.dismiss();
    }

}
