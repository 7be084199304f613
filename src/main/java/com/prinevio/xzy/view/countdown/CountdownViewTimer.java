package com.prinevio.xzy.view.countdown;

import com.prinevio.xzy.common.util.CountdownTimer;

/**
 * Drives a CountdownView: each tick shows the time left, the end shows zero and reports it.
 */
class CountdownViewTimer extends CountdownTimer {
    final CountdownView view;

    CountdownViewTimer(CountdownView view) {
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.show(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.show(0);
        if (view.endListener != null) {
            view.endListener.onCountdownEnd(view);
        }
    }
}
