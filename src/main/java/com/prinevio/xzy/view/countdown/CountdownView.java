/*
 * Shows the remaining time as hours, minutes and seconds. Each start call replaces the
 * CountdownViewTimer with a new one that ticks every second. The timer is cancelled when the view
 * leaves the window.
 */
package com.prinevio.xzy.view.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left as HH:mm:ss, updated every second, and reports when it reaches zero.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onCountdownEnd(CountdownView cv);
    }

    OnCountdownEndListener endListener;
    private CountdownViewTimer timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void start(long millis) {
        // Cancelling the old timer keeps two timers from writing the text.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownViewTimer(this);
        timer.setMillisInFuture(millis);
        timer.setCountDownInterval(1000);
        // The starting value is shown at once, before the first tick.
        show(millis);
        timer.start();
    }

    void show(long millis) {
        // Seconds round up, so 1ms left still shows 00:00:01 and only 0 shows all zeros. For
        // example, 3,661,500ms gives 3662s, which shows as 01:01:02. Hours are not wrapped, so 100
        // hours shows as 100.
        long seconds = (millis + 999) / 1000;
        setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
