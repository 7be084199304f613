/*
 * Hosts two stacked children, a top list and a bottom container, and slides both together by a
 * shared vertical offset to switch between a top screen and a bottom screen. dispatchTouchEvent
 * turns finger movement into offsetY while a drag is allowed (top list scrolled to its end, or
 * bottom list at its top), and onLayout places the top child at offsetY with the bottom child
 * directly below it. On a release between the two ends, a target is picked from velocity or
 * distance, and ScrollTimer ticks the Handler, which steps offsetY by 40 pixels until an end is
 * reached. onFinishInflate must run before onSizeChanged, which needs both children and wires the
 * list listeners that keep canDragDown current.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ShopScrollViewContainer extends RelativeLayout {

  public static final float THRESHOLD_DP = 12.5f;
  /**
   * currentState only takes STATE_TOP or STATE_BOTTOM; STATE_IDLE serves as the initial
   * targetState before any release has chosen a direction.
   */
  public static final int STATE_TOP = 0;
  public static final int STATE_BOTTOM = 1;
  public static final int STATE_IDLE = 2;
  // 松开后自动缩放的距离
  public static final int SNAP_DISTANCE_DP = 80;
  // 拖动系数， 值越大， 下拉时移动距离越长
  public static final float DRAG_RATIO = 0.3f;

  private VelocityTracker velocityTracker;
  // 控件的宽度， 在onSizeChanged中计算
  private int containerWidth;
  // 控件顶部内容控件
  private View contentView;
  // 控件底部内容控件
  private View listContainer;
  // header的高度
  int headerHeight;
  /**
   * True when the bottom screen may be dragged back down; recomputed on each move, and set by a
   * snap: true at the bottom end, false at the top end.
   */
  private boolean canDragUp;
  // 顶部列表是否已滑到底部， 可以向上拖出底部内容
  boolean canDragDown;
  int scrollRange;
  // y轴的偏移值 标记当前View的偏移值(距离上面的高度)
  float offsetY;

  private AbsListView listView;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  /**
   * Y of the previous event; each move adds the delta since then, scaled by DRAG_RATIO.
   */
  private float lastTouchY;
  /**
   * Zero while the gesture may still drag; a move that cannot drag increments it, which blocks
   * dragging until the next ACTION_DOWN or pointer change.
   */
  private int ignoredMoves;

  // 用来实现自动缩放的定时器
  ScrollTimer scrollTimer;

  /**
   * STATE_TOP makes the snap move offsetY toward -headerHeight, ending at STATE_BOTTOM;
   * STATE_BOTTOM moves it toward 0, ending at STATE_TOP. It keeps its last value between releases.
   */
  int targetState = STATE_IDLE;
  int currentState = STATE_TOP;

  /**
   * Created without a Looper, so it is bound to the thread that builds the view, and each tick
   * posted from the timer thread is handled there, where requestLayout may be called.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // With no direction chosen yet, the tick stops the timer and marks the bottom screen without
      // moving offsetY.
      if (targetState == STATE_IDLE) {
        scrollTimer.cancel();
        canDragUp = true;
        currentState = STATE_BOTTOM;
        return;
      }
      int speed;
      if (targetState == STATE_TOP) {// 目标是完全展开状态, 所以需要向上移动
        speed = -40;
      } else {// 目标是完全关闭状态, 所以需要向下移动
        speed = 40;
      }
      int before = currentState;
      // Each tick moves 40 pixels, so a 1000-pixel header needs 25 ticks to cross.
      offsetY = offsetY + speed;
      // Clamping at either end stops the timer and ends the snap.
      if (offsetY <= -headerHeight) {
        offsetY = -headerHeight;
        scrollTimer.cancel();
        canDragUp = true;
        currentState = STATE_BOTTOM;
      } else if (offsetY >= 0) {
        offsetY = 0;
        scrollTimer.cancel();
        canDragUp = false;
        currentState = STATE_TOP;
      }
      // A snap that has reached the other screen reports it.
      if (currentState != before && screenListener != null) {
        screenListener.onScreenChanged(currentState);
      }
      // onLayout reads offsetY, so the new position shows on the next layout pass.
      requestLayout();
    }
  };

  public interface OnChangeScreenListener {
    public void onScreenChanged(int state);
    public void onScrollProgress(int state, float progress);
  }

  public OnChangeScreenListener screenListener;

  public ShopScrollViewContainer(Context context) {
    super(context);
    initScrollTimer();
  }

  public ShopScrollViewContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScrollTimer();
  }

  public ShopScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initScrollTimer();
  }

  private void initScrollTimer() {
    scrollTimer = new ScrollTimer(handler);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // contentView must be an AbsListView for this cast; its listeners decide canDragDown, the only
    // way a drag can start from the top screen.
    if(contentView != null){
      final AbsListView listView = (AbsListView) contentView;
      // On every size change the previous layout listener is replaced by a new one, which keeps
      // updating canDragDown.
      if (layoutListener != null) {
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
      }
      layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
          // 顶部列表内容不足一屏时可以直接拖动
          if (listView.getChildCount() > 0) {
            int lastChildBottom = listView.getChildAt(listView.getChildCount() - 1).getBottom();
            // Runs after each layout pass, not only on scroll, and requires the last item to be
            // the final adapter item with its bottom inside the padding.
            canDragDown = listView.getLastVisiblePosition() == listView.getCount() - 1
                && lastChildBottom <= listView.getHeight() - listView.getPaddingBottom();
          }
        }
      };
      listView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

      // This replaces any scroll listener the top list already had, since AbsListView keeps only
      // one.
      listView.setOnScrollListener(new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
          // 最后一项完整显示时才允许向上拖出底部内容
          if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastChild = view.getChildAt(view.getChildCount() - 1);
            canDragDown = lastChild != null && lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
          } else {
            canDragDown = false;
          }
        }

      });
    }

    // The top child's measured height is the full travel: offsetY runs from 0 to -headerHeight.
    headerHeight = contentView.getMeasuredHeight();
    containerWidth = getMeasuredWidth();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // One tracker is reused across gestures; it is recycled and set to null only after a
        // release that starts a snap.
        if (velocityTracker == null) {
          velocityTracker = VelocityTracker.obtain();
        } else {
          velocityTracker.clear();
        }
        lastTouchY = ev.getY();
        velocityTracker.addMovement(ev);
        ignoredMoves = 0;
        break;

      case MotionEvent.ACTION_UP:
        lastTouchY = ev.getY();
        velocityTracker.addMovement(ev);
        // Velocity is in pixels per 700 ms, so the 500 threshold below is about 714 pixels per
        // second.
        velocityTracker.computeCurrentVelocity(700);
        float vy = velocityTracker.getYVelocity();
        // A release exactly at either end starts no snap.
        if (offsetY != 0 && offsetY != -headerHeight) {
          // 根据速度或者偏移值判断最终的状态
          if (Math.abs(vy) < 500) {
            // 判断手指松开后的状态
            if (offsetY <= -DisplayUtils.dpToPx(getContext(), SNAP_DISTANCE_DP) && currentState == STATE_TOP) {
              targetState = STATE_TOP;
            } else if (offsetY >= -DisplayUtils.dpToPx(getContext(), SNAP_DISTANCE_DP) && offsetY <= 0 && currentState == STATE_TOP) {
              targetState = STATE_BOTTOM;
            }


            // From the bottom screen, with headerHeight 1000 and a 160 px snap distance, offsetY
            // -700 (700 < 840) picks STATE_BOTTOM and returns to the top screen, while -900 picks
            // STATE_TOP and settles back at -1000.
            if (Math.abs(offsetY) < headerHeight - DisplayUtils.dpToPx(getContext(), SNAP_DISTANCE_DP) && currentState == STATE_BOTTOM) {
              targetState = STATE_BOTTOM;
            } else if (Math.abs(offsetY) > headerHeight - DisplayUtils.dpToPx(getContext(), SNAP_DISTANCE_DP) && Math.abs(offsetY) <= headerHeight && currentState == STATE_BOTTOM) {
              targetState = STATE_TOP;
            }


          } else {
            // 判断手指松开后的状态
            if (vy < 0) {
              targetState = STATE_TOP;
            } else {
              targetState = STATE_BOTTOM;
            }
          }
          // Ticks every 2 ms; schedule cancels any snap already running.
          scrollTimer.schedule(2);
          try {
            velocityTracker.recycle();
            velocityTracker = null;
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;

      case MotionEvent.ACTION_MOVE:
        float dy = ev.getY() - lastTouchY;

        // While the bottom list can still scroll toward its top, moves go straight to the children
        // and the container does not drag.
        if (currentState == STATE_BOTTOM && !isListAtTop()) {
          lastTouchY = ev.getY();
          return super.dispatchTouchEvent(ev);
        }


        // isListAtTop also writes canDragUp, but this check overrides that value.
        if (listContainer.getScrollY() == 0 && currentState == STATE_BOTTOM) {
          canDragUp = true;
        } else {
          canDragUp = false;
        }

        velocityTracker.addMovement(ev);
        if (canDragDown && currentState == STATE_TOP && ignoredMoves == 0) {
          // Example: a finger moving 100 px up gives dy -100 and moves the screens 30 px, to
          // offsetY -30.
          offsetY += dy * DRAG_RATIO;
          // 状态判断
          if (offsetY > 0) {
            offsetY = 0;
            currentState = STATE_TOP;
          } else if (offsetY < -headerHeight) {
            offsetY = -headerHeight;
            currentState = STATE_BOTTOM;
          }

          if(screenListener != null){
            // Progress is the distance in pixels from the top end.
            screenListener.onScrollProgress(currentState, Math.abs(offsetY));
          }

          // 变化超过一定值，拦截所有子组件touch事件
          if (offsetY < -8) {
            // Past 8 pixels the children get ACTION_CANCEL instead of the move, which ends their
            // own handling of the gesture.
            ev.setAction(MotionEvent.ACTION_CANCEL);
          }
        } else if (canDragUp && currentState == STATE_BOTTOM  && ignoredMoves == 0) {
          offsetY += dy * DRAG_RATIO;

          // 状态判断
          if (offsetY < -headerHeight) {
            offsetY = -headerHeight;
            currentState = STATE_BOTTOM;
          } else if (offsetY > 0) {
            offsetY = 0;
            currentState = STATE_TOP;
          }

          if(screenListener != null){
            // Progress here is the distance in pixels from the bottom end.
            screenListener.onScrollProgress(currentState, Math.abs(offsetY + headerHeight));
          }

          // 变化超过一定值，拦截所有子组件touch事件
          if (offsetY > (8 - headerHeight)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
          }
        } else {
          ignoredMoves++;
        }
        lastTouchY = ev.getY();

        requestLayout();
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_POINTER_UP:
        // At -1 the next move is not applied and only brings the count back to 0, after which
        // dragging may resume.
        ignoredMoves = -1;
        break;
    }

    // Children always get the event, possibly turned into a cancel, and the container reports
    // every event as consumed.
    super.dispatchTouchEvent(ev);
    return true;
  }

  /**
   * Returns true when the bottom list cannot scroll further toward its top; canDragUp is left
   * holding the opposite as a side effect.
   */
  private boolean isListAtTop() {
    // 兼容4.0版本
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      canDragUp = listView.getChildCount() > 0
          && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0).getTop() < listView.getPaddingTop());
    } else {
      canDragUp = ViewCompat.canScrollVertically(listView, -1);
    }
    return !canDragUp;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Layout ignores RelativeLayout rules: both children span containerWidth and are stacked with
    // no gap, shifted by offsetY.
    contentView.layout(0, (int) offsetY, containerWidth, contentView.getMeasuredHeight() + (int) offsetY);
    listContainer.layout(0, contentView.getMeasuredHeight() + (int) offsetY, containerWidth,
        contentView.getMeasuredHeight() + (int) offsetY + listContainer.getMeasuredHeight());
  }

  public int getNavigationBarHeight(Context context) {
    Resources resources = context.getResources();
    // Looks up the platform dimension named navigation_bar_height by name.
    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    int height = resources.getDimensionPixelSize(resourceId);
    return height;
  }

  public int getSoftNavHeight(Context context) {
    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    // 同时有实体菜单键和返回键时没有虚拟导航栏
    return hasMenuKey && hasBackKey ? 0 : getNavigationBarHeight(getContext());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Expects this child order: index 0 is the top list, index 1 holds the bottom list.
    contentView = getChildAt(0);
    listContainer = getChildAt(1);
    // Searches only the grandchildren of listContainer and keeps the first AbsListView found,
    // which stops both loops.
    for(int i = 0, C = ((ViewGroup) listContainer).getChildCount(); i < C; i++){
      View subView = ((ViewGroup) listContainer).getChildAt(i);
      if(subView instanceof ViewGroup){
        for(int j = 0, C2 = ((ViewGroup) subView).getChildCount(); j < C2; j++){
          View subView2 = ((ViewGroup) subView).getChildAt(j);
          if(subView2 instanceof AbsListView){
            listView = (AbsListView) subView2;
            break;
          }
        }
      }

      if(listView != null){
        break;
      }
    }
  }


  public void setOnChangeScreenListener(OnChangeScreenListener listener) {
    this.screenListener = listener;
  }


  /**
   * Wraps one Timer thread whose tasks only post empty messages, so all offset changes happen on
   * the handler's thread.
   */
  class ScrollTimer {

    private ScrollTask task;
    private Timer timer;
    private Handler handler;

    public ScrollTimer(Handler handler) {
      this.handler = handler;
      timer = new Timer();
    }

    public void schedule(long period) {
      // Cancelling the old task first keeps at most one snap running.
      if (task != null) {
        task.cancel();
        task = null;
      }

      task = new ScrollTask(handler);
      timer.schedule(task, 0, period);
    }

    public void cancel() {
      if (task != null) {
        task.cancel();
        task = null;
      }
    }

    class ScrollTask extends TimerTask {
      private Handler handler;

      public ScrollTask(Handler handler) {
        this.handler = handler;
      }

      @Override
      public void run() {
        handler.obtainMessage().sendToTarget();
      }
    }
  }

}
