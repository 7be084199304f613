/*
 * Pages a ViewPager on its own at a fixed period. restartTimer schedules an AutoScrollTask on a
 * java.util.Timer every delayTime ms, and handleMessage, reached through the handler below, moves
 * the current item. Touches, a new adapter and startAutoScroll restart the countdown, while
 * stopAutoScroll and detaching from the window cancel it. No timer is started unless the adapter
 * has more than one page.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPage extends ViewPager implements Handler.Callback {
    /**
     * Used as both the first delay and the repeat period, in ms. A new value takes effect only at
     * the next restartTimer call.
     */
    private int delayTime = 4000;
    private Timer timer;
    /**
     * Built with this view as its callback, so handleMessage runs on the Looper of the thread that
     * built the view, not on the Timer thread.
     */
    Handler handler = new Handler(this);
    private TimerTask task;
    private static final int DIRECTION_FORWARD = 0;
    private static final int DIRECTION_BACKWARD = 1;
    private int direction = DIRECTION_FORWARD;
    private PagerAdapter adapter;
    private  int touchSlop;

    public AutoScrollViewPage(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public AutoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }
    private void initTouchSlop(Context context) {
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    /**
     * 设置轮转的时间间隔
     * @param delayTime 延迟时间
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }
    /**
     * 开始自动轮转
     */
    public void startAutoScroll() {
        restartTimer();
    }

    /**
     * 停止自动轮转
     */
    public void stopAutoScroll() {
        cancelTimer();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        restartTimer();
    }

    /**
     * Cancels the running timer first so two timers never page at once. With zero or one page no
     * new timer is made, e.g. a count of 1 leaves scrolling off.
     */
    private void restartTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if(getAdapter() != null && getAdapter().getCount()>1){
            timer = new Timer();
            task = new AutoScrollTask(this);
            timer.scheduleAtFixedRate(task, delayTime, delayTime);
        }
    }
    private void cancelTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
    private float lastX;
    private float lastY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            // Down falls through into move, so every press or drag reschedules the timer and the
            // next automatic page comes a full delayTime after the last such event.
            case MotionEvent.ACTION_DOWN:
                //手动触碰时重新开始计时
            case MotionEvent.ACTION_MOVE:
                cancelTimer();
                restartTimer();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Forward at the last page jumps to 0 without animation, e.g. with 4 pages item 3 goes to
        // 0, while items 0 to 2 step on with an animated scroll. Backward wraps from 0 to the last
        // page and otherwise steps back without animation.
        if(getCurrentItem() == adapter.getCount() -1 && direction == DIRECTION_FORWARD){
            setCurrentItem(0,false);
        }else if(getCurrentItem() == 0 && direction == DIRECTION_BACKWARD){
            setCurrentItem(adapter.getCount() -1,false);
        }else{
            if(direction == DIRECTION_FORWARD){
                setCurrentItem(getCurrentItem() + 1, true);
            }else if (direction == DIRECTION_BACKWARD){
                setCurrentItem(getCurrentItem() - 1, false);
            }
        }
        return true;
    }
}
