/*
 * Stacks two children vertically and slides them together by one shared offset, mMoveLen, so a
 * drag moves the top view up out of sight and lifts the bottom view into its place.
 * onFinishInflate takes the first child as the top view and the second as the bottom view, and
 * looks two levels inside the bottom view for a list. onSizeChanged fixes scrollRange, the
 * farthest the offset may go. dispatchTouchEvent turns finger moves into offset changes clamped to
 * the range -scrollRange to 0, and onLayout places both children by that offset. On a release
 * between the two ends it picks targetState and starts ScrollTimer, which keeps posting messages
 * to DetailScrollHandler.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 上下两个子View的容器，拖动时按mMoveLen整体移动两个子View。
 */
public class DetailScrollViewContainer extends RelativeLayout {
    /**
     * currentState and targetState take these values. In the drag code STATE_EXPANDED goes with
     * mMoveLen 0 and STATE_COLLAPSED goes with mMoveLen -scrollRange.
     */
    public static final int STATE_EXPANDED = 0;
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_HALF = 2;
    public static final float SCALE_FACTOR = 6.5f;

    private View topView;
    private View bottomView;
    /**
     * Largest distance the top view may slide up, in pixels. It stays 0 until onSizeChanged sets
     * it, and while it is 0 the clamps pin mMoveLen at 0.
     */
    int scrollRange;
    /**
     * Set by onFinishInflate from inside bottomView. isListAtTop dereferences it, so it must be
     * non-null once a move arrives in STATE_COLLAPSED.
     */
    private AbsListView listView;

    /**
     * Read only in STATE_EXPANDED, where a move shifts the top view only while this is true.
     */
    boolean canDragUp;

    private boolean listAtTop;

    int statusFlag;
    /**
     * Stays 0 while the gesture may still drive the offset. Any move that fits neither drag branch
     * raises it, and a second finger sets it to -1, so neither branch runs again until the next
     * ACTION_DOWN resets it.
     */
    private int gestureState;
    private float lastY;
    private DetailLayoutListener layoutListener;
    private VelocityTracker velocityTracker;


    /**
     * Offset of the top view's top edge in pixels: 0 shows the top view fully and -scrollRange
     * puts it fully above the container. onLayout truncates it to an int.
     */
    float mMoveLen;
    ScrollTimer mScrollTimer;
    //松手后要回弹到的状态
    int targetState = STATE_HALF;
    //拖动过程中的当前状态
    int currentState = STATE_EXPANDED;
    /**
     * Field initializers run before the constructor bodies, so initScrollTimer already sees this
     * handler.
     */
    private Handler mHandler = new DetailScrollHandler(this);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (topView != null)
        {
            if (topView instanceof AbsListView)
            {
                AbsListView listView = (AbsListView) topView;
                if (layoutListener != null) {
                    // Removing the previous listener first keeps repeated size changes from
                    // stacking listeners on the same tree observer.
                    listView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                }
                layoutListener = new DetailLayoutListener(this, listView);
                listView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                listView.setOnScrollListener(new DetailScrollListener(this,listView));
                // A list top view may slide its whole height. Any other view keeps 48dp in sight:
                // if 48dp comes to 144px, a 600px view gets a scrollRange of 456.
                scrollRange = topView.getMeasuredHeight();
            } else {
                //减去顶部固定的48dp
                scrollRange = topView.getMeasuredHeight() - (int) DisplayUtils.dpToPx(getContext(), 48);

            }
        }
        // onLayout gives both children this width instead of their own measured widths.
        width = getMeasuredWidth();
    }
    private int width;


    //按固定间隔向Handler发送消息的定时器
    class ScrollTimer {
        private HandlerTask task;
        private Timer timer;
        private Handler handler;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * Runs the task at once and then every delay milliseconds on the Timer's own thread. Any
         * earlier task is cancelled first, so only one task posts messages. The Timer is rebuilt
         * here if onDetachedFromWindow has cancelled it.
         */
        public void startTimer(long delay) {
            if (task != null){
                task.cancel(); // 将原任务从队列中移除
                task = null;
            }
            task = new HandlerTask(handler); // 新建一个任务
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task,0,delay);
        }

        /**
         * Cancels only the task and keeps the Timer thread for a later startTimer. A null task
         * afterwards means no bounce is pending.
         */
        public void stopTimer() {
            if (task != null){
                task.cancel(); // 将原任务从队列中移除
                task = null;
            }
        }

        class HandlerTask extends TimerTask {
            private Handler handler;

            public HandlerTask(Handler handler) {
                this.handler=handler;
            }
            @Override
            public void run() {
                // Posts an empty message from the timer thread, so the handler does the real work
                // on its own Looper's thread.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    public int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height","dimen", "android");
        // getDimensionPixelSize throws Resources.NotFoundException when the lookup by name returns
        // id 0.
        int height = resources.getDimensionPixelSize(id);
        LogUtils.logDebug("morgan","bar = "+height);
        return height;
    }
    /**
     * 同时有实体菜单键和返回键时返回0，否则返回导航栏高度
     */
    public int getSafeNavigationBarHeight(Context context){
        boolean hasMenuKey,hasBackKey;
        // Both checks look at hardware keys only.
        hasMenuKey = ViewConfiguration.get (context).hasPermanentMenuKey();
        hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasBackKey && hasMenuKey) {
            return 0;
        }
        return getNavigationBarHeight(getContext());
    }

    //返回列表是否已在顶部，listAtTop中记录的是列表能否继续向上滚动
    private boolean isListAtTop() {
        // While this method runs, listAtTop holds whether the list can still scroll toward its
        // start, and the method returns the opposite. Below API 14 the list counts as scrollable
        // when the first shown row is past position 0 or sits above the top padding, and an empty
        // list counts as at the top. ACTION_MOVE overwrites the field right after this call.
        if (Build.VERSION.SDK_INT < 14) {
            listAtTop = listView.getChildCount() > 0
                    && (listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0)
                    .getTop() < listView.getPaddingTop());
        } else {
            listAtTop = ViewCompat.canScrollVertically(listView, -1);
        }
        return !listAtTop;
    }

    public DetailScrollViewContainer(Context context) {
        super(context);
        initScrollTimer();
    }

    public DetailScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollTimer();
    }

    public DetailScrollViewContainer(Context context,AttributeSet attrs,int themeResId)
    {
        super(context, attrs, themeResId);
        initScrollTimer();
    }

    /*
     * 初始化回弹用的定时器
     */
    private void initScrollTimer() {
        mScrollTimer = new ScrollTimer(mHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //离开窗口时回弹未结束，则重新启动
        if (mScrollTimer.task != null) {
            // onDetachedFromWindow cancels the Timer but leaves task non-null, so a bounce cut off
            // by detaching resumes here on a fresh Timer with a 2 ms period.
            mScrollTimer.startTimer(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //结束定时器线程
        if (mScrollTimer.timer != null) {
            // Timer.cancel ends the timer thread and drops its tasks. The field is nulled so that
            // startTimer builds a new Timer.
            mScrollTimer.timer.cancel();
            mScrollTimer.timer = null;
        }
        super.onDetachedFromWindow();
    }


    /**
     * The drag is handled here instead of in onInterceptTouchEvent. Every event still reaches the
     * children, and a drag past 8px turns the event into ACTION_CANCEL for them. True is returned
     * in every case except the collapsed pass-through, so the rest of the gesture keeps arriving
     * here.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*
        getActionMasked()：多点触摸时采用该方法来获取event的action（用从0开始的index索引指向触摸点的方式）
        getAction()：单点触摸时采用该方法来获取event的action（永远取的是index==0的触摸点）
        */
        int action = ev.getActionMasked();
        boolean consumed = true;
        /*
         * ACTION_DOWN: 按下View（所有事件的开始）
         * ACTION_POINTER_DOWN: 当屏幕上已经有一个点被按住,此时再按下其他点时触发
         * ACTION_UP: 放开View（最后一个点松开）
         * ACTION_POINTER_UP: 当屏幕上有多个点被按住,松开其中一个点时触发
         * ACTION_MOVE: 按住View移动
         */
        switch (action) {
            //1. 按下
            case MotionEvent.ACTION_DOWN:
                // Either obtains a tracker or clears the one kept from before, so each gesture's
                // velocity starts from its own first point.
                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();
                else
                    velocityTracker.clear();
                //1.1 保存当前按下点距离父控件的Y轴高度;
                lastY = ev.getY();
                //1.2 记录到VelocityTracker中
                velocityTracker.addMovement(ev);
                gestureState = 0;
                break;
            //2. 移动
            case MotionEvent.ACTION_MOVE:
                /*
                 * 2.1 完全收起状态且列表未到顶部时，直接交给父类分发，不拦截
                 */
                if(currentState == STATE_COLLAPSED && !isListAtTop()){
                    // lastY still advances here, so the first move handled below does not add the
                    // distance scrolled inside the list.
                    lastY = ev.getY();
                    return super.dispatchTouchEvent(ev);
                }
                // From here on, listAtTop means the bottom view is unscrolled while in
                // STATE_COLLAPSED, and that alone allows dragging back down.
                if (bottomView.getScrollY() == 0 && currentState ==  STATE_COLLAPSED) {//首位状态
                    listAtTop = true;
                }else{
                    listAtTop = false;
                }
                velocityTracker.addMovement(ev);
                // Example: scrollRange 1000, mMoveLen -990 and a finger move of -20 give -1010.
                // That is clamped to -1000 and the state becomes STATE_COLLAPSED. Between the two
                // ends the state does not change.
                if (canDragUp && currentState == STATE_EXPANDED && gestureState == 0) {
                    //2.2 mMoveLen是滑动的距离，限制在 -scrollRange 到 0 之间
                    mMoveLen += (ev.getY() - lastY);
                    if (mMoveLen > 0) {
                        mMoveLen = 0;
                        currentState = STATE_EXPANDED;
                    } else if (mMoveLen < -scrollRange) {
                        mMoveLen = -scrollRange;
                        currentState = STATE_COLLAPSED;
                    }
                    if (mMoveLen < -8) {                             //---当滑动超过8时，取消事件向子View分发
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }

                    //3. 收起状态下列表在顶部时的滑动
                }else if (listAtTop && currentState == STATE_COLLAPSED && gestureState == 0){
                    //3.1 滑动
                    mMoveLen += ev.getY() - lastY;
                    // Mirrors the expanded branch from the other end. Moving down to 0 switches
                    // the state back to STATE_EXPANDED.
                    if (mMoveLen < -scrollRange) {
                        mMoveLen = -scrollRange;
                        currentState = STATE_COLLAPSED;
                    } else if (mMoveLen > 0) {
                        mMoveLen = 0;
                        currentState = STATE_EXPANDED;
                    }
                    // With scrollRange 1000, once mMoveLen rises above -992 the children get
                    // ACTION_CANCEL instead of this move.
                    if (mMoveLen > 8 - scrollRange){
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }

                }else{
                    //3.2 其他情况，手势计数加1

                    gestureState++;
                }

                //下次移动手势的准备工作
                lastY = ev.getY();
                // Nothing else moves the children, so every handled move asks for a layout pass
                // that repositions both at the new offset.
                requestLayout();
                break;

            case MotionEvent.ACTION_UP:
                //1. 记录抬起位置
                lastY = ev.getY();
                velocityTracker.addMovement(ev);
                // Units of 700 give a velocity in pixels per 700 ms, which is the scale the 500
                // threshold below is compared in.
                velocityTracker.computeCurrentVelocity(700);
                //2. 放开时手指Y轴速度，<0向上，>0向下
                float yVelocity = velocityTracker.getYVelocity();
                //3. 停在两端之间时才需要回弹
                if (mMoveLen != 0 && mMoveLen != -scrollRange)
                {
                    //速度较小时按位置决定回弹方向，否则按手指方向
                    if (Math.abs(yVelocity) < 500) {
                        // A slow release goes by position, halved in integer maths. With
                        // scrollRange 1000, mMoveLen -600 gives STATE_EXPANDED and -400 gives
                        // STATE_COLLAPSED.
                        if (mMoveLen <= -scrollRange/2) {
                            targetState = STATE_EXPANDED;
                        }else if(mMoveLen > -scrollRange/2){
                            targetState = STATE_COLLAPSED;
                        }
                    }else{
                        if (yVelocity < 0) {//手指向上滑动
                            targetState = STATE_EXPANDED;
                        }else{              //手指向下滑动
                            targetState = STATE_COLLAPSED;
                        }
                    }
                    //启动回弹定时器
                    mScrollTimer.startTimer(2);
                    // The tracker is recycled only here, so a release at either end keeps it until
                    // the next ACTION_DOWN clears it.
                    try {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Falls through, so a second finger going down or up blocks both drag branches for the
            // rest of the gesture.
            case MotionEvent.ACTION_POINTER_DOWN:
                //第一根手指已经在屏幕中，有第二根手指按下在屏幕上
            case MotionEvent.ACTION_POINTER_UP:
                //第一根手指已经在屏幕中
                // 有第二根手指抬起
                gestureState = -1;
                break;
            default:
                break;
        }
        //----- 将接收的事件分发给子View
        super.dispatchTouchEvent(ev);

        return consumed;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //按mMoveLen的偏移量依次摆放上下两个子View
        topView.layout(0, (int)mMoveLen,width,topView.getMeasuredHeight() + (int)mMoveLen);
        LogUtils.logDebug("morgan","topView mMoveLen = "+mMoveLen);
        // The bottom view starts exactly at the top view's bottom edge, so both move by the same
        // offset and never overlap. RelativeLayout's own placement rules do not apply to these two
        // children.
        bottomView.layout(0, topView.getMeasuredHeight() + (int)mMoveLen,width, topView.getMeasuredHeight() + (int)mMoveLen + bottomView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly two children are expected, in this order, and bottomView must be a ViewGroup for
        // the cast below.
        topView = getChildAt(0);
        bottomView = getChildAt(1);
            //在下半部分的第二层子View中查找列表
            ViewGroup vg = (ViewGroup) bottomView;
            int childCount = vg.getChildCount();
            for (int i = 0; i< childCount; i++){
                View childAt = vg.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    ViewGroup childViewGroup = (ViewGroup) childAt;
                    int childViewGroupCount = childViewGroup.getChildCount();
                    for (int m = 0; m < childViewGroupCount;m++){
                        View childView = childViewGroup.getChildAt(m);
                        if (childView instanceof AbsListView){
                            listView = (AbsListView) childView;
                            // This break leaves only the inner loop, and the null check below ends
                            // the outer one, so the first list found is kept.
                            break;
                        }
                    }
                }
                if (listView != null) {
                    break;
                }

            }

    }

    public interface OnScreenChangeListener{
        void onScreenChanged(int screenState);
    }

    public void setOnChangeScreenListener(OnScreenChangeListener listener){
        screenChangeListener = listener;
    }
    public OnScreenChangeListener screenChangeListener;
}
