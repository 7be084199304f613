/*
 * A button that, when clicked, runs its own countdown of durationMillis and stays disabled,
 * showing the retry text with the remaining seconds. A Timer task subtracts one second per tick
 * and posts to a Handler, which updates the label on the thread that created the button and
 * restores the button at zero. A listener set from outside is called before the countdown starts.
 * resetCountdown and restoreState save and resume the countdown through the shared
 * BaseApp.lastUpdateTimes map.
 */
package com.prinevio.xzy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.common.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A::获取短信相关按钮
 */
public class TimeButton extends Button implements View.OnClickListener {
  private long durationMillis = 110000L;
  private OnClickListener clickListener;
  private Timer timer;
  private TimerTask timerTask;
  /**
   * Counts down in 1000 ms steps; the label shows it divided by 1000, so 110000 displays 110.
   */
  long remainingMillis;
  private final String timeKey = "time";
  private final String currentTimeKey = "ctime";
  Map<String, Long> stateMap;

  String retryText = "重新发送";
  String initialText = "获取短信验证码";

  public TimeButton(Context context) {
    this(context, null);
  }

  public TimeButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    stateMap = new HashMap<String, Long>();
    setOnClickListener(this);
    setInitialText(initialText);
  }

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      setEnabled(false);
      setText(retryText + "(" + remainingMillis / 1000 + ")");
      // At zero the label returns to the initial text, the button is enabled again and the timer
      // stops.
      if (remainingMillis == 0) {
        setEnabled(true);
        setInitialText(initialText);
        stopTimer();
      }
    }
  };

  /**
   * Only builds a fresh Timer and task; the caller must schedule them, as onClick and restoreState
   * do.
   */
  private void startTimer() {
    remainingMillis = durationMillis;
    timer = new Timer();
    timerTask = new TimerTask() {
      @Override
      public void run() {
        if (remainingMillis > 0) {
          remainingMillis -= 1000;
          handler.sendEmptyMessage(0);
        } else { // 倒计时结束
          stopTimer();
        }
      }
    };
  }

  final void stopTimer() {
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    if (timer != null) {
      timer.cancel();
    }
    timer = null;
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    // The constructor passes the button itself, which becomes the real listener; any other
    // listener is kept and called from onClick, so outside code cannot replace the countdown.
    if (l instanceof TimeButton) {
      super.setOnClickListener(l);
    } else {
      this.clickListener = l;
    }
  }

  @Override
  public void onClick(View v) {
    if (clickListener != null) {
      clickListener.onClick(v);
    }

    startTimer();
    setText(retryText + "(" + remainingMillis / 1000 + ")");
    setEnabled(false);
    // The first tick runs at once and subtracts a second, so the label goes from 110 to 109 right
    // away.
    timer.schedule(timerTask, 0, 1000);
  }

  public void resetCountdown() {

    if(BaseApp.lastUpdateTimes == null){
      BaseApp.lastUpdateTimes = new HashMap<String, Long>();
    }

    setEnabled(true);
    setInitialText(initialText);
    stopTimer();
    remainingMillis = 0;
    // Stores a remaining time of 0 and the current time under the two keys restoreState reads.
    BaseApp.lastUpdateTimes.put(timeKey, remainingMillis);

    BaseApp.lastUpdateTimes.put(currentTimeKey, System.currentTimeMillis());
    LogUtils.logDebug("tester", "onDestroy");
  }

  public void restoreState(Bundle savedInstanceState) {
    LogUtils.logDebug("tester", "" + BaseApp.lastUpdateTimes);
    if(BaseApp.lastUpdateTimes != null && BaseApp.lastUpdateTimes.size() > 0){
      // Elapsed time since the save minus the saved remaining time; 30000 ms remaining saved 10000
      // ms ago gives -20000, which resumes a 20-second countdown.
      long remainTime = System.currentTimeMillis()
          - BaseApp.lastUpdateTimes.get(currentTimeKey)
          - BaseApp.lastUpdateTimes.get(timeKey);

      // The map is cleared after one read, so a saved state resumes at most once.
      BaseApp.lastUpdateTimes.clear();
      if (remainTime <= 0) {
        startTimer();
        remainingMillis = Math.abs(remainTime);
        timer.schedule(timerTask, 0, 1000);
        setText(retryText + "(" + remainTime / 1000 + ")");
        setEnabled(false);
      }

     }
  }

  public TimeButton setRetryText(String retryText) {
    this.retryText = retryText;
    return this;
  }

  /**
   * Unlike the other setters, this also replaces the label at once; all of them return the button
   * for chaining.
   */
  public TimeButton setInitialText(String initialText) {
    this.initialText = initialText;
    setText(this.initialText);
    return this;
  }

  public TimeButton setDurationMillis(long millis) {
    this.durationMillis = millis;
    return this;
  }

}
