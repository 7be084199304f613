/*
 * Shows the image through a fit-to-view base matrix times a user transform. Touches feed a tap
 * detector (double-tap zoom, view taps) and a drag/pinch detector. Each change to the user
 * transform runs apply, which recentres the image or closes edge gaps and writes the result to the
 * view. New drawables and size changes call update, which rebuilds the base and drops the user
 * zoom.
 */
package com.prinevio.xzy.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView through its image matrix: the picture is fitted to the view,
 * scaled between 1x and 3x around the fingers, and kept inside the view's edges.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener, TouchGestureDetector.OnGestureListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    static final float MAX_SCALE = 3f;
    final ImageView imageView;
    OnViewTapListener viewTapListener;
    /**
     * baseMatrix fits the drawable into the view, suppMatrix holds the user's zoom and pan, and
     * drawMatrix is their product, rebuilt by apply.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final TouchGestureDetector dragDetector;
    private final GestureDetector tapDetector;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        dragDetector = TouchGestureDetector.create(imageView.getContext(), this);
        tapDetector = new GestureDetector(imageView.getContext(), new PhotoTapListener(this));
    }

    /** Fits the current picture to the view and drops any zoom. */
    void update() {
        Drawable d = imageView.getDrawable();
        int w = imageView.getWidth(), h = imageView.getHeight();
        // With no laid-out view or sized drawable there is nothing to fit; onLayoutChange calls
        // update again once a size is known.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        apply();
    }

    /**
     * Scale is read from suppMatrix alone, so 1 means fitted whatever the base scale is.
     */
    float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    void zoomTo(float scale, float focusX, float focusY) {
        // A relative factor turns the absolute target into a postScale step: at scale 2, a target
        // of 1 gives a factor of 0.5 around the focus.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    private void apply() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = shift(rect.left, rect.right, imageView.getWidth());
        float dy = shift(rect.top, rect.bottom, imageView.getHeight());
        // The correction is stored in suppMatrix as well, so the next gesture starts from the
        // corrected position.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        imageView.setImageMatrix(drawMatrix);
    }

    /** Centres a side smaller than the view, else closes any gap at its edges. */
    private static float shift(float start, float end, int size) {
        // With size 1000, a side from 100 to 700 (600 wide) shifts by 200 - 100 = 100 and ends up
        // at 200..800.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // For a side wider than the view: one from 50 to 1550 shifts by -50, and one from -600 to
        // 900 shifts by 100 so its right edge meets 1000.
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        dragDetector.onTouchEvent(ev);
        // While zoomed the pager must not take the drag away.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || dragDetector.isScaling());
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        apply();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The result is clamped to 1..3x: at 2.8x, a factor of 1.2 would give 3.36 and stops at 3.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * scaleFactor));
        zoomTo(target, focusX, focusY);
    }
}
