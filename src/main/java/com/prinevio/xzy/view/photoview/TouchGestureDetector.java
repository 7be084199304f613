/*
 * Turns raw touch events into drag, fling and scale callbacks on one OnGestureListener. create
 * picks one of three nested detectors by SDK level, and each one extends the previous.
 * SimpleTouchDetector tests drags against the touch slop and flings against the minimum fling
 * velocity. MultiPointerDetector follows one active pointer so a second finger can take over.
 * ScaleTouchDetector also passes each event to a ScaleGestureDetector first. Every MotionEvent of
 * a gesture must reach onTouchEvent in order, because the down event sets up the state that move
 * and up events read.
 */
package com.prinevio.xzy.view.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 手势检测抽象类
 */
public abstract class TouchGestureDetector {

    /**
     * 手势回调接口，你需要根据情况实现一些方法
     */
    public interface OnGestureListener {

        /**
         * Receives the movement since the last reported position, in pixels; the first call after
         * the slop is crossed carries the whole offset from the down point.
         */
        void onDrag(float dx, float dy);

        /**
         * Receives the lift position and the velocity in pixels per second with both signs
         * flipped, so a finger moving right at 800 px/s arrives as velocityX -800.
         */
        void onFling(float startX, float startY, float velocityX,
                     float velocityY);

        void onScale(float scaleFactor, float focusX, float focusY);
    }

    /**
     * Set by create after the detector is built; SimpleTouchDetector calls it without a null
     * check, so it must be set before events arrive.
     */
    OnGestureListener listener;

    public abstract boolean onTouchEvent(MotionEvent ev);

    public abstract boolean isScaling();

    /**
     * 创建一个手势检测器
     */
    public static TouchGestureDetector create(Context context,
                                              OnGestureListener listener) {
        // Versions below ECLAIR get the single-pointer detector, ECLAIR up to FROYO gets pointer
        // tracking without scaling, and FROYO and later add pinch scaling.
        final int sdkVersion = Build.VERSION.SDK_INT;
        TouchGestureDetector detector;
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new SimpleTouchDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            detector = new MultiPointerDetector(context);
        } else {
            detector = new ScaleTouchDetector(context);
        }
        detector.listener = listener;
        return detector;
    }

    /**
     * 较新版本的手势检测器，该检测器依赖ScaleGestureDetector探测器
     */
    private static class ScaleTouchDetector extends MultiPointerDetector {
        /**
         * Field initializers run after super(context) returns but before the constructor body, so
         * this listener exists when scaleDetector is built below.
         */
        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleDetectorListener(
                this);
        private final ScaleGestureDetector scaleDetector;

        public ScaleTouchDetector(Context context) {
            super(context);
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees each event before the drag and fling logic, and its result
            // is ignored; the return value comes from the parent chain.
            scaleDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }

    }

    /**
     * 支持多点触控但不支持缩放的版本
     */
    private static class MultiPointerDetector extends SimpleTouchDetector {
        private static final int INVALID_POINTER_ID = -1;
        /**
         * Holds a pointer id, not an index, because ids stay stable while indexes shift as fingers
         * go down and up.
         */
        private int activePointerId = INVALID_POINTER_ID;
        /**
         * Recomputed on every event, and it can be -1 when findPointerIndex finds no match.
         */
        private int activePointerIndex = 0;

        public MultiPointerDetector(Context context) {
            super(context);
        }

        @Override
        float getActiveX(MotionEvent ev) {
            // An invalid index makes getX throw, and the catch falls back to the first pointer's
            // coordinate.
            try {
                return ev.getX(activePointerIndex);
            } catch (Exception e) {
                return ev.getX();
            }
        }

        @Override
        float getActiveY(MotionEvent ev) {
            try {
                return ev.getY(activePointerIndex);
            } catch (Exception e) {
                return ev.getY();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    activePointerId = INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Reads which pointer went up from the high byte of the action, e.g. action
                    // 0x0106 gives index 1.
                    final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // When the active finger lifts, the other of the first two pointers takes
                        // over, and the last touch point moves to it so the next move does not
                        // report a jump the size of the gap between fingers.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newPointerIndex);
                        lastTouchX = ev.getX(newPointerIndex);
                        lastTouchY = ev.getY(newPointerIndex);
                    }
                    break;
            }

            // With no active pointer, pointer id 0 is looked up instead.
            activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
                    : 0);
            // Runs after the pointer bookkeeping so the parent's getActiveX and getActiveY read
            // the right pointer.
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 最简单的手势检测
     */
    private static class SimpleTouchDetector extends TouchGestureDetector {
        /**
         * Both come from ViewConfiguration and are scaled to the screen density, in pixels per
         * second and pixels.
         */
        final float minimumFlingVelocity;
        final float touchSlop;
        /**
         * Last position reported to onDrag, or the down position until dragging starts.
         */
        float lastTouchX;
        float lastTouchY;
        private VelocityTracker velocityTracker;
        /**
         * Set once movement passes touchSlop and kept until the next down event.
         */
        private boolean isDragging;

        public SimpleTouchDetector(Context context) {
            final ViewConfiguration configuration = ViewConfiguration
                    .get(context);
            minimumFlingVelocity = configuration
                    .getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        float getActiveX(MotionEvent ev) {
            return ev.getX();
        }

        float getActiveY(MotionEvent ev) {
            return ev.getY();
        }

        @Override
        public boolean isScaling() {
            return false;
        }

        @SuppressLint("FloatMath")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Compares the unmasked action, so pointer-down and pointer-up actions, which carry
            // index bits, match no case and change nothing here.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A new tracker is obtained for each gesture and recycled on up or cancel.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    isDragging = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    final float x = getActiveX(ev);
                    final float y = getActiveY(ev);
                    final float dx = x - lastTouchX, dy = y
                            - lastTouchY;

                    // Before dragging starts lastTouch stays at the down point, so the slop test
                    // measures total travel: dx 3 and dy 4 give 5 px, which starts a drag only if
                    // touchSlop is 5 or less.
                    if (!isDragging) {
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }

                    if (isDragging) {
                        listener.onDrag(dx, dy);
                        lastTouchX = x;
                        lastTouchY = y;

                        // Only moves made while dragging feed the velocity tracker.
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(ev);
                        }
                    }
                    break;
                }
                // A cancel releases the tracker without sending a fling.
                case MotionEvent.ACTION_CANCEL: {
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (isDragging) {
                        if (velocityTracker != null) {
                            lastTouchX = getActiveX(ev);
                            lastTouchY = getActiveY(ev);

                            velocityTracker.addMovement(ev);
                            // A unit of 1000 gives pixels per second, the same unit as
                            // minimumFlingVelocity.
                            velocityTracker.computeCurrentVelocity(1000);

                            final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                    .getYVelocity();

                            // One fast axis is enough: vX -50 and vY 900 pass a threshold of 100,
                            // because 900 is the larger magnitude.
                            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
                                listener.onFling(lastTouchX, lastTouchY, -vX,
                                        -vY);
                            }
                        }
                    }

                    // Recycled whether or not a fling was sent, so the next down starts with a new
                    // tracker.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    break;
                }
            }

            // Every event is reported as consumed.
            return true;
        }
    }

}
