package com.prinevio.xzy.common;

import android.app.Activity;
import android.widget.TextView;

import com.prinevio.xzy.common.util.CountdownTimer;

/**
 * The get-code button after a code was sent: disabled for 60 s while it counts down, then offered
 * again.
 */
public class CodeCountDown extends CountdownTimer {
    private final TextView codeView;

    public CodeCountDown(Activity activity, TextView codeView) {
        this.codeView = codeView;
        setMillisInFuture(60 * 1000);
        setCountDownInterval(1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeView.setEnabled(false);
        codeView.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
    }

    @Override
    public void onFinish() {
        codeView.setEnabled(true);
        codeView.setText("获取验证码");
    }
}
