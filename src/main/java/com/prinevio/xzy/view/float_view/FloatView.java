/*
 * Shows a draggable floating icon as its own window, added through the WindowManager above the
 * given activity, and snaps it to the left or right screen edge on release. The constructor builds
 * the layout params and the content, adds itself to the window, and then hides itself, so show()
 * must be called before anything is visible. Touch events on the inner layout move the window by
 * rewriting layoutParams.x/y, and a touch that stays within the touch slop shows a toast.
 * FloatViewHandler reads and changes isExpanded, layoutParams, windowManager and icon directly, so
 * these fields stay package-visible. destroy() removes the window and stops the timer.
 */
package com.prinevio.xzy.view.float_view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatView extends FrameLayout implements View.OnTouchListener {
    /**
     * Receives the fade and hide-icon messages; FloatViewHandler matches them by the literal
     * values 100 and 101.
     */
    final Handler handler;
    /**
     * These codes must stay equal to the numbers that FloatViewHandler compares against.
     */
    private final int fadeMessage = 100;
    private final int hideIconMessage = 101;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    ImageView icon;
    /**
     * Finger offset inside the view at ACTION_DOWN; during a drag it is subtracted from the raw
     * position so the icon keeps the same point under the finger.
     */
    private float touchDownX;
    private float touchDownY;
    private float touchUpY;
    private float touchUpX;
    /**
     * Screen size in pixels, refreshed on configuration changes; half the width decides which edge
     * the icon snaps to.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Remembers the snap side, so that after a rotation the icon is placed at the new right edge.
     */
    private boolean snappedRight;
    private Activity activity;
    private int touchSlop;// 判断是滑动还是点击的临界值
    private Timer hideTimer;
    private TimerTask hideTask;
    /**
     * Only the fade message reads this flag, and it clears the flag.
     */
    boolean isExpanded;
    boolean iconShown = true;
    /**
     * Vertical band, in raw screen pixels, that a move must stay within to drag the icon.
     */
    private float maxY;
    private float minY;
    /**
     * Set once a move exceeds 3px on both axes; a dragged gesture never counts as a click.
     */
    private boolean isDragging;

    public FloatView(Activity activity) {
        super(activity);
        handler = new FloatViewHandler(this);
        ViewConfiguration configuration = ViewConfiguration.get(activity);
        touchSlop = configuration.getScaledTouchSlop();
        initWindow(activity);
    }

    /**
     * The activity must be stored before computeDragBounds runs, because the bounds are read from
     * it. TOAST or PHONE window type is chosen by API level. FLAG_NOT_FOCUSABLE lets key input
     * keep going to the activity behind. With LEFT|TOP gravity, x and y are offsets from the
     * top-left corner, so on a 1920px-tall screen the icon starts at x 0, y 960.
     */
    private void initWindow(Activity activity) {
        this.activity = activity;
        computeDragBounds();

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= 19) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = 1;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        // Content is added before the window is attached, and hide() runs last, so the view starts
        // out GONE.
        addView(createContentView(activity));

        windowManager.addView(this, layoutParams);
        hideTimer = new Timer();
        hide();
    }

    /**
     * Bounds and screen size are recomputed for the new orientation. An icon snapped right is
     * moved to the new width (for example x 1080 becomes 1920 when turning to landscape);
     * otherwise x and y are kept as they were.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        computeDragBounds();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        int x = layoutParams.x;
        int y = layoutParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (snappedRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = y;
                } else {
                    layoutParams.x = x;
                    layoutParams.y = y;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (snappedRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = y;
                } else {
                    layoutParams.x = x;
                    layoutParams.y = y;
                }
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * A 68dp square icon inside a LinearLayout. The touch listener sits on this inner layout, not
     * on the FrameLayout. The layout is measured with UNSPECIFIED specs so it has a size before
     * the window is added.
     */
    private View createContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_send_post);
        int diameter = (int)DisplayUtils.dpToPx(context, 68);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diameter, diameter);

        linearLayout.addView(icon, lp);
        linearLayout.setOnTouchListener(this);
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return linearLayout;
    }

    /**
     * Example: a 72px status bar at density 3 gives minY 72+135=207, and a 1920px screen gives
     * maxY 1920-168=1752.
     */
    private void computeDragBounds() {
        minY = DisplayUtils.getStatusBarHeight(activity) + DisplayUtils.dpToPx(activity, 45);
        maxY = DisplayUtils.getScreenHeight(activity) - DisplayUtils.dpToPx(activity, 56);
    }


    /**
     * Every touch cancels any pending hide task; fx and fy are raw screen coordinates.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        cancelHideTask();
        int fx = (int) event.getRawX();
        int fy = (int) event.getRawY();
        switch (event.getAction()) {
            // Restores full opacity in case the fade message made the window 0.7 transparent.
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                layoutParams.alpha = 1.0f;// 松开后保持原状
                windowManager.updateViewLayout(this, layoutParams);
                isDragging = false;
                break;


            // A click is counted only on UP, only if no drag happened and the finger moved less
            // than the touch slop on both axes. Then the icon snaps to an edge: with a width of
            // 1080, x 600 is at or past 540, so x becomes 1080 and snappedRight becomes true.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchUpX = event.getX();
                    touchUpY = event.getY();

                    if (!isDragging &&
                            Math.abs(touchDownX - touchUpX) < touchSlop &&
                            Math.abs(touchDownY - touchUpY) < touchSlop) {
                        showClickToast();

                    }
                }

                int centerX = screenWidth / 2;
                if (layoutParams.x >= centerX) {
                    layoutParams.x = screenWidth;// 贴右边
                    snappedRight = true;// 贴右边
                } else if (layoutParams.x < centerX) {
                    snappedRight = false;// 贴左边
                    layoutParams.x = 0;
                }
                windowManager.updateViewLayout(this, layoutParams);
                touchDownY = 0;
                touchDownX = 0;
                break;


            case MotionEvent.ACTION_MOVE:
                // A move outside the minY..maxY band is consumed without moving the window.
                if (event.getRawY() < minY || event.getRawY() > maxY) {
                    LogUtils.logError("无法使用地方");
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return true;
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    // Both axes must move more than 3px from the down point, so a purely
                    // horizontal or vertical slide does not drag. For example, raw (500,800) with
                    // a down offset of (30,40) puts the window at (470,760).
                    if (Math.abs(touchDownX - x) > 3 && Math.abs(touchDownY - y) > 3) {
                        isDragging = true;
                        layoutParams.x = (int) (fx - touchDownX);
                        layoutParams.y = (int) (fy - touchDownY);
                        windowManager.updateViewLayout(this, layoutParams);
                        return false;
                    }
                }
                break;

        }
        // Returning true keeps later MOVE and UP events coming to this listener.
        return true;
    }

    private void showClickToast() {
        ToastUtils.showToast(activity, "点击了");
    }

    private void cancelHideTask() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
    }

    /**
     * Any exception from removeView, such as the view not being attached, is printed and swallowed
     * so that destroy() can continue.
     */
    private void removeFromWindow() {
        try {
            windowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding posts the fade message; that message changes alpha and hides the icon only while
     * isExpanded is true.
     */
    public void hide() {
        setVisibility(View.GONE);
        Message msg = handler.obtainMessage();
        msg.what = fadeMessage;
        handler.sendMessage(msg);
        cancelHideTask();
    }

    /**
     * Only restores visibility; alpha and the icon's own visibility are left as they are.
     */
    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides and detaches the window first, then cancels the pending task and the timer, and
     * finally clears queued messages.
     */
    public void destroy() {
        hide();
        removeFromWindow();
        cancelHideTask();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        try {
            handler.removeMessages(1);
        } catch (Exception e) {
        }
    }

}
