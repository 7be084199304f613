/*
 * Holds a PhotoView that fills the layout and draws a dark mask over it, leaving a white-bordered
 * square hole in the centre. The square's side is the shorter of width and height, minus 20dp on
 * each side. setImage decodes the file with a power-of-two sample size suited to the screen width.
 * getClippedBitmap renders the PhotoView at the layout's size and copies out the square under the
 * hole.
 */
package com.prinevio.xzy.view.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prinevio.xzy.view.photoview.PhotoView;

/**
 * Crops a square: the picture can be moved and zoomed under a fixed square frame, and
 * getClippedBitmap returns what lies inside the frame.
 */
public class ClipImageLayout extends FrameLayout {
    private final PhotoView imageView;
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final int margin;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new PhotoView(context, null);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        margin = (int) (20 * getResources().getDisplayMetrics().density);
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    /** Loads the picture file, scaled down to about the screen's width. */
    public void setImage(Activity activity, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the image's dimensions into options, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        // The sample size doubles while the halved width would still reach the screen width. For
        // example, for a 4000px-wide image on a 1080px screen: 4000/2 = 2000 passes, giving 2,
        // then 4000/4 = 1000 fails, so the image decodes at 2000px wide.
        while (options.outWidth / (options.inSampleSize * 2) >= screenWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    private int side() {
        // For example, at 1080 by 1800 with density 3 the margin is 60, so the side is 1080 - 120
        // = 960.
        return Math.min(getWidth(), getHeight()) - 2 * margin;
    }

    public Bitmap getClippedBitmap() {
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Only the PhotoView is drawn, with its current pan and zoom, so the mask from
        // dispatchDraw is not included.
        imageView.draw(new Canvas(whole));
        int side = side();
        // The crop is the same centred square that dispatchDraw leaves unmasked.
        Bitmap clip = Bitmap.createBitmap(whole, (getWidth() - side) / 2, (getHeight() - side) / 2, side, side);
        // createBitmap can return the source itself when the crop covers it entirely, and in that
        // case the source must not be recycled.
        if (clip != whole) {
            whole.recycle();
        }
        return clip;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int side = side(), left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        // Four bands (top, bottom, left, right) cover everything outside the square without
        // overlapping, so the mask's darkness stays even.
        canvas.drawRect(0, 0, getWidth(), top, maskPaint);
        canvas.drawRect(0, top + side, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, top, left, top + side, maskPaint);
        canvas.drawRect(left + side, top, getWidth(), top + side, maskPaint);
        canvas.drawRect(left, top, left + side, top + side, borderPaint);
    }
}
