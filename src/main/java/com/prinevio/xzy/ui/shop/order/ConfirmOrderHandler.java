/*
 * Runs the payment-success sequence on the main thread. Message 1 shows a success dialog and
 * schedules message 2 after 2500 ms; message 2 dismisses the dialog, which fires
 * FinishOnDismissListener and leaves the screen through releaseLoadingView.
 */
package com.prinevio.xzy.ui.shop.order;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;

class ConfirmOrderHandler extends Handler {
    ConfirmOrderHandler(ConfirmOrderActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1: 支付成功，显示弹窗；2: 关闭弹窗
        switch (msg.what) {
        case 1:
            if (activity != null) {
                DialogUtils.showLoadingDialog(activity, "", R.drawable.pay_success,
                        new FinishOnDismissListener(this));
                // Sent through activity.handler, so message 2 comes back to this handler.
                activity.handler.sendEmptyMessageDelayed(2, 2500L);
            }
            break;
        case 2:
            if (activity != null) {
                DialogUtils.dismissDialog();
            }
            break;
        }
    }

    final ConfirmOrderActivity activity;
}
