package com.prinevio.xzy.common.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * The Handler binds to the Looper of the thread that constructs the timer, and onTick and onFinish
 * run on that thread. Set millisInFuture and countDownInterval before start().
 */
public abstract class CountdownTimer {

  private long millisInFuture;

  long countDownInterval;

  long stopTimeInFuture;

  /**
   * boolean representing if the timer was cancelled
   */
  boolean cancelled = false;

  public CountdownTimer() {
  }

  /**
   * Cancel the countdown.
   */
  public void cancel() {
    // The flag stops a tick that is already being handled. removeMessages drops the ticks still
    // queued.
    cancelled = true;
    handler.removeMessages(MSG_TICK);
  }

  public void setMillisInFuture(long millisInFuture) {
    this.millisInFuture = millisInFuture;
  }

  public void setCountDownInterval(long countDownInterval) {
    this.countDownInterval = countDownInterval;
  }

  /**
   * Start the countdown.
   */
  public CountdownTimer start() {
    cancelled = false;
    // A zero or negative duration calls onFinish at once, on the caller's thread, with no onTick.
    if (millisInFuture <= 0) {
      onFinish();
    } else {
      // elapsedRealtime is monotonic, so wall-clock changes do not move the end time.
      stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
      handler.sendMessage(handler.obtainMessage(MSG_TICK));
    }
    return this;
  }

  /**
   * Callback fired on regular interval.
   * 
   * @param millisUntilFinished
   *            The amount of time until finished.
   */
  public abstract void onTick(long millisUntilFinished);

  /**
   * Callback fired when the time is up.
   */
  public abstract void onFinish();

  private static final int MSG_TICK = 1;

  private Handler handler = new CountdownHandler(this);
}
