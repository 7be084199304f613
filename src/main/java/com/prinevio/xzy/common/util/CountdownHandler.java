/*
 * Runs each tick of a CountdownTimer: the time left is recomputed from stopTimeInFuture and
 * elapsedRealtime, then onFinish or onTick is called and the next message is scheduled.
 */
package com.prinevio.xzy.common.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountdownHandler extends Handler {
  final CountdownTimer timer;

  CountdownHandler(CountdownTimer timer) {
    this.timer = timer;
  }

  @Override
  public void handleMessage(Message msg) {
    if (timer.cancelled) {
      return;
    }
    final long millisLeft = timer.stopTimeInFuture
        - SystemClock.elapsedRealtime();
    if (millisLeft <= 0) {
      timer.onFinish();
    } else if (millisLeft < timer.countDownInterval) {
      sendMessageDelayed(obtainMessage(1), millisLeft);
    } else {
      long lastTickStart = SystemClock.elapsedRealtime();
      timer.onTick(millisLeft);
      long delay = lastTickStart + timer.countDownInterval
          - SystemClock.elapsedRealtime();

      // Skips missed intervals when onTick runs long; an interval of 1000 with an onTick taking
      // 2300 ms gives -1300, then 700.
      while (delay < 0) {
        delay += timer.countDownInterval;
      }
      sendMessageDelayed(obtainMessage(1), delay);
    }
  }
}
