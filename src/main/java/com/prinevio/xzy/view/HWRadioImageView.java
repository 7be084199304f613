/*
 * An image view whose height is set from its width times a ratio. The ratio comes from the
 * HWRadioImageView styleable, defaulting to 1 for a square, or from setRadio.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.prinevio.xzy.R;
import com.hyphenate.easeui.widget.RecycleImageView;

/**
 * 高度按宽度乘以比例确定的ImageView
 */
public class HWRadioImageView extends RecycleImageView{

    private float radio;


    public HWRadioImageView(final Context context, final AttributeSet attrs,
                            final int themeResId) {
        super(context, attrs, themeResId);
        // Every constructor chains here, so the ratio is always read. With null attrs the default
        // of 1 applies.
        readAttributes(attrs, themeResId);
    }


    public HWRadioImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs,0);
    }


    public HWRadioImageView(final Context context) {
        this(context, null);
    }

    /*
     * Handles reading of the ratio attribute.
     */
    private void readAttributes(final AttributeSet attrs, int themeResId) {
        final TypedArray typedAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.HWRadioImageView);
        radio = typedAttributes.getFloat(0, 1f);
        typedAttributes.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height is forced to be exactly the width spec's size times radio, for example 300 ×
        // 0.75 = 225. Under AT_MOST the full available width is used, even if the image itself
        // ends up narrower.
        super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * radio),
                        View.MeasureSpec.EXACTLY));
    }

    public void setRadio(float radio) {
        this.radio = radio;
        // requestLayout makes onMeasure run again with the new ratio.
        this.requestLayout();
    }
}
