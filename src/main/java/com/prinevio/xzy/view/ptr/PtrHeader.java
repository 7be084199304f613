/*
 * Turns the pull-to-refresh frame's callbacks into header UI: they switch the hint text, start and
 * stop the spinner, and save the completion time. The spinner, hint text, refreshing flag and
 * cached time are fields that every callback shares. A ticker posted on the view recomputes the
 * last-update text between prepare and begin, so prepare must run before begin, which stops it.
 */
package com.prinevio.xzy.view.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-to-refresh header with a spinning loading view and one hint line; the last refresh time is
 * kept per key in shared preferences and re-rendered every second between onUIRefreshPrepare and onUIRefreshBegin.
 */
public class PtrHeader extends FrameLayout implements PtrUIHandler {
    private static final String LAST_UPDATE_PREFS = "cube_ptr_classic_last_update";
    /**
     * One static formatter is shared by all headers and is used only for gaps of more than 24
     * hours.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private View loadingView;
    private TextView hintText;
    private Animation rotateAnimation;
    private int rotateAniTime = 150;
    private String lastUpdateTimeKey;
    private boolean refreshing;
    /**
     * A value of -1 means the time is not loaded yet; getLastUpdateTime then reads the stored
     * value from preferences once.
     */
    private long lastUpdateMillis = -1L;
    private LastUpdateTicker ticker = new LastUpdateTicker();

    public PtrHeader(Context context) {
        super(context);
        this.init((AttributeSet) null);
    }

    public PtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public PtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(attrs);
    }

    protected void init(AttributeSet attrs) {
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, in.srain.cube.views.ptr.R.styleable.PtrClassicHeader, 0, 0);
        if (array != null) {
            // Index 0 is the first attribute of the library's PtrClassicHeader styleable; when it
            // is absent, the 150 default stays.
            this.rotateAniTime = array.getInt(0, this.rotateAniTime);
            array.recycle();
        }

        // The animation and both views must exist before reset(), because hideLoading() uses
        // rotateAnimation and loadingView.
        this.initRotateAnimation();
        View header = LayoutInflater.from(this.getContext()).inflate(R.layout.ptrlistview_header, this);
        this.loadingView = header.findViewById(R.id.widget_loading_pb);
        this.hintText = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        this.reset();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the ticker removes its pending post, so it does not keep re-posting itself
        // after the view leaves the window.
        if (this.ticker != null) {
            this.ticker.stop();
        }

    }

    public void setRotateAniTime(int time) {
        // Zero and unchanged values are ignored; any other value rebuilds the animation object.
        if (time != this.rotateAniTime && time != 0) {
            this.rotateAniTime = time;
            this.initRotateAnimation();
        }

    }

    public void setLastUpdateTimeKey(String key) {
        // Null or empty keys are ignored and the previous key stays; with no key, no time is
        // stored or shown.
        if (!TextUtils.isEmpty(key)) {
            this.lastUpdateTimeKey = key;
        }

    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // The object's class name becomes the key, so all instances of one class share one time
        // entry; the object must be non-null.
        this.setLastUpdateTimeKey(object.getClass().getName());
    }

    private void initRotateAnimation() {
        // Pivot type 1 is relative to the view itself, so the spinner makes two full turns about
        // its centre every 1200 ms, repeating without end and restarting each cycle.
        this.rotateAnimation = new RotateAnimation(0.0F, 720.0F, 1, 0.5F, 1, 0.5F);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setDuration(1200L);
        this.rotateAnimation.setRepeatCount(-1);
        this.rotateAnimation.setRepeatMode(1);
    }

    final void reset() {
        this.hideLoading();
    }

    private void hideLoading() {
        // Cancelling a started animation and then clearing it from the view leaves the spinner
        // stopped and hidden.
        if (this.rotateAnimation.hasStarted()) {
            this.rotateAnimation.cancel();
        }

        this.loadingView.clearAnimation();
        this.loadingView.setVisibility(INVISIBLE);
    }

    public void onUIReset(PtrFrameLayout frame) {
        this.reset();
        // refreshing is set back to true so that the last-update text can be computed again after
        // the header returns to rest.
        this.refreshing = true;
        this.refreshLastUpdateText();
    }

    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        this.refreshing = true;
        this.refreshLastUpdateText();
        // The ticker recomputes the last-update text now and every second after that, until
        // onUIRefreshBegin stops it.
        this.ticker.start();
        this.loadingView.setVisibility(VISIBLE);
        this.loadingView.setAnimation(this.rotateAnimation);
        this.rotateAnimation.start();
        this.hintText.setVisibility(VISIBLE);
        this.hintText.setText("下拉刷新");
    }

    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Clearing refreshing makes refreshLastUpdateText do nothing until prepare or reset sets
        // it again.
        this.refreshing = false;
        this.hintText.setVisibility(VISIBLE);
        this.hintText.setText("正在刷新");
        this.refreshLastUpdateText();
        // Stopping the ticker here ends the per-second text updates started in onUIRefreshPrepare.
        this.ticker.stop();
    }

    public void onUIRefreshComplete(PtrFrameLayout frame) {
        this.hintText.setVisibility(VISIBLE);
        this.hintText.setText("刷新完成");
        // Mode 0 is private mode. The time is saved only when a key is set, and the in-memory copy
        // is updated too, so later reads skip preferences.
        SharedPreferences sp = this.getContext().getSharedPreferences("cube_ptr_classic_last_update", 0);
        if (!TextUtils.isEmpty(this.lastUpdateTimeKey)) {
            this.lastUpdateMillis = (new Date()).getTime();
            sp.edit().putLong(this.lastUpdateTimeKey, this.lastUpdateMillis).commit();
        }

        (new Handler()).postDelayed(new HeaderResetTask(this), 1000L);
    }

    private void refreshLastUpdateText() {
        // The last-update time is computed only when a key is set and the refreshing flag is true.
        if (!TextUtils.isEmpty(this.lastUpdateTimeKey) && this.refreshing) {
            this.getLastUpdateTime();
        }

    }

    private String getLastUpdateTime() {
        String result = null;
        // The stored time is loaded lazily; a missing entry keeps the -1 sentinel, and the method
        // then returns null.
        if (this.lastUpdateMillis == -1L && !TextUtils.isEmpty(this.lastUpdateTimeKey)) {
            SharedPreferences sp = this.getContext().getSharedPreferences("cube_ptr_classic_last_update", 0);
            this.lastUpdateMillis = sp.getLong(this.lastUpdateTimeKey, -1L);
        }

        if (this.lastUpdateMillis != -1L) {
            long time = (new Date()).getTime() - this.lastUpdateMillis;
            int seconds = (int) (time / 1000L);
            // Gaps under one second, or a clock earlier than the saved time, give null; for
            // example, 999 ms is 0 seconds.
            if (time >= 0L && seconds > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.getContext().getString(R.string.cube_ptr_last_update));
                // For example, 45 s appends 45 and the seconds-ago string, while 150000 ms gives
                // 150 seconds, which is 2 minutes, so the minutes-ago string is used.
                if (seconds < 60) {
                    sb.append(seconds + this.getContext().getString(R.string.cube_ptr_seconds_ago));
                } else {
                    int minutes = seconds / 60;
                    // The strict comparisons keep exactly 60 minutes and exactly 24 hours in the
                    // smaller unit; 61 minutes becomes 1 hour, and more than 24 hours prints the
                    // full date.
                    if (minutes > 60) {
                        int hours = minutes / 60;
                        if (hours > 24) {
                            Date lastUpdateDate = new Date(this.lastUpdateMillis);
                            sb.append(DATE_FORMAT.format(lastUpdateDate));
                        } else {
                            sb.append(hours + this.getContext().getString(R.string.cube_ptr_hours_ago));
                        }
                    } else {
                        sb.append(minutes + this.getContext().getString(R.string.cube_ptr_minutes_ago));
                    }
                }

                result = sb.toString();
            }
        }

        return result;
    }

    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = indicator.getCurrentPosY();
        int lastPos = indicator.getLastPosY();
        // The hint changes only when the pull crosses the refresh offset. With offset 100, moving
        // from 105 to 95 shows the pull hint and from 95 to 105 the release hint; both need touch
        // and status 2.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                this.showPullHint(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh && isUnderTouch && status == 2) {
            this.showReleaseHint(frame);
        }

    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // When the frame reports isPullToRefresh(), the release hint is skipped and the text stays
        // as it was.
        if (!frame.isPullToRefresh()) {
            this.hintText.setVisibility(VISIBLE);
            this.hintText.setText("释放刷新");
        }

    }

    private void showPullHint(PtrFrameLayout frame) {
        this.hintText.setVisibility(VISIBLE);
        this.hintText.setText("下拉刷新");
    }

    private class LastUpdateTicker implements Runnable {
        /**
         * running decides whether run() re-posts itself; stop() clears it and removes any pending
         * post.
         */
        private boolean running = false;

        private void start() {
            // With no key nothing can be shown, so the ticker does not start.
            if (!TextUtils.isEmpty(lastUpdateTimeKey)) {
                this.running = true;
                // The first update runs at once on the calling thread; later ones are posted on
                // the header view every 1000 ms.
                this.run();
            }
        }

        private void stop() {
            this.running = false;
            PtrHeader.this.removeCallbacks(this);
        }

        public void run() {
            PtrHeader.this.refreshLastUpdateText();
            if (this.running) {
                PtrHeader.this.postDelayed(this, 1000L);
            }

        }
    }
}
