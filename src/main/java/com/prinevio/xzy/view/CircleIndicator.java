/*
 * Draws one dot per ViewPager page in a centered horizontal row and gives the selected page's dot
 * its own background. Sizes and drawables come from XML attributes or applyConfig, with
 * fillDefaults filling any unset value. setViewPager then builds the dots from the adapter and
 * hooks a page listener and a data-set observer to the pager. currentDot records which child holds
 * the selected background, so the next selection can reset it.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;

public class CircleIndicator extends LinearLayout {


    private static final int DEFAULT_SIZE_DP = 5;

    /**
     * -1 marks unset for margin, dotWidth and dotHeight; fillDefaults replaces it with 5 dp.
     */
    private int margin = -1;

    ViewPager viewPager;

    private int dotWidth = -1;

    private int dotHeight = -1;

    private int dotAnimatorRes = R.animator.scale_with_alpha;

    int selectedDotRes = R.drawable.shape_dot_white;

    int unselectedDotRes = R.drawable.shape_dot_white;


    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attrs);
        fillDefaults(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
            // Attributes are read by styleable index. A missing size comes back as -1, so
            // fillDefaults fills it.
            dotWidth = typedArray.getDimensionPixelSize(0, -1);
            dotHeight = typedArray.getDimensionPixelSize(1, -1);

            margin = typedArray.getDimensionPixelSize(2, -1);
            dotAnimatorRes = typedArray.getResourceId(3, R.animator.scale_with_alpha);

            selectedDotRes = typedArray.getResourceId(5, R.drawable.shape_dot_white);
            // Without its own value, the unselected drawable follows the selected one, so both
            // kinds of dot look alike unless it is set.
            unselectedDotRes = typedArray.getResourceId(6, selectedDotRes);
            typedArray.recycle();
        }
    }

    public void setup(int dotSize, int marginSize, int widthSize) {
        // Forwards its three sizes as dotWidth, dotHeight and margin in that order, with the
        // default animator and white dot drawables.
        applyConfig(dotSize, marginSize, widthSize, R.animator.scale_with_alpha, 0, R.drawable.shape_dot_white, R.drawable.shape_dot_white);
    }

    public void applyConfig(int dotWidth, int dotHeight, int margin, int dotAnimatorRes, int animatorReverseResId,
                            int selectedDotRes, int unselectedDotRes) {

        this.dotWidth = dotWidth;
        this.dotHeight = dotHeight;
        this.margin = margin;
        this.dotAnimatorRes = dotAnimatorRes;

        this.selectedDotRes = selectedDotRes;
        this.unselectedDotRes = unselectedDotRes;
        // Runs after assigning, so negative sizes or zero resource ids passed in still end up with
        // defaults.
        fillDefaults(getContext());
    }

    /**
     * Set default parameters for dot
     *
     * @param context : activity's context
     */
    private void fillDefaults(Context context) {
        // Example: at density 3, 5 dp gives (int)(15 + 0.5) = 15 px for each unset size.
        dotWidth = dotWidth < 0 ? dpToPx(DEFAULT_SIZE_DP) : dotWidth;
        dotHeight = dotHeight < 0 ? dpToPx(DEFAULT_SIZE_DP) : dotHeight;
        margin = margin < 0 ? dpToPx(DEFAULT_SIZE_DP) : margin;

        dotAnimatorRes = dotAnimatorRes == 0 ? R.animator.scale_with_alpha : dotAnimatorRes;

        selectedDotRes = selectedDotRes == 0 ? R.drawable.shape_dot_white : selectedDotRes;
        // A zero unselected id falls back to the already resolved selected id, not straight to the
        // default drawable.
        unselectedDotRes = unselectedDotRes == 0 ? selectedDotRes : unselectedDotRes;

    }

    /**
     * Create dot for all ViewPager.
     * If you edit ViewPager child after setting adapter, call this method again for recalculating dot
     *
     * @param count           : adapter count
     * @param currentPosition : current displayed item position
     */
    public void createDots(int count, int currentPosition) {

        // Clears first, so calling again after the page count changes never leaves stale dots.
        removeAllViews();
        // The old dots are gone, so the selected one is the new position (or none).
        currentDot = currentPosition >= 0 && currentPosition < count ? currentPosition : -1;
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (currentPosition == i) {
                addDot(selectedDotRes);
            } else {
                addDot(unselectedDotRes);
            }
        }
    }

    int currentDot = -1;

    public void setCurrentDot(int newCurrentDot) {
        // The old dot is reset only when one is recorded. newCurrentDot must be an existing child
        // index, because getChildAt returns null outside 0 to childCount - 1.
        if (currentDot >= 0) {
            getChildAt(currentDot).setBackgroundResource(unselectedDotRes);
        }
        getChildAt(newCurrentDot).setBackgroundResource(selectedDotRes);
        currentDot = newCurrentDot;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Nothing is wired while the pager or its adapter is missing; dots, listener and observer
        // are attached only once an adapter is present.
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            rebuildDots();
            // ViewPager keeps a single listener set this way, so this replaces any one set before
            // it.
            this.viewPager.setOnPageChangeListener(pageChangeListener);
            this.viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
            // Runs the selection step once for the current item, so the dots match the pager
            // before any page change.
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    /**
     * @param listener listener
     * @deprecated Use {@link ViewPager#addOnPageChangeListener(ViewPager.OnPageChangeListener)}
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        // Calling this after setViewPager replaces the listener that setViewPager installed.
        viewPager.setOnPageChangeListener(listener);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new CircleIndicatorPageListener(this);

    private DataSetObserver dataSetObserver = new CircleIndicatorDataObserver(this);

    /**
     * Recreate the dots from the ViewPager's adapter count and current item
     */
    final void rebuildDots() {
        // Does what createDots does, but reads count and position from the pager. Its current item
        // is not negative, so only the upper bound is checked.
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        int currentPosition = viewPager.getCurrentItem();
        currentDot = currentPosition < count ? currentPosition : -1;
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (currentPosition == i) {
                addDot(selectedDotRes);
            } else {
                addDot(unselectedDotRes);
            }
        }
    }

    /**
     * Add the indicator to the layout
     *
     * @param backgroundDrawableId Resource id of the background
     */
    private void addDot(int backgroundDrawableId) {
        View dot = new View(getContext());
        dot.setBackgroundResource(backgroundDrawableId);
        // addView with a width and height builds LinearLayout.LayoutParams, which makes the cast
        // below valid. Margins go on both sides, so neighbouring dots sit 2 × margin apart.
        addView(dot, dotWidth, dotHeight);
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        dot.setLayoutParams(lp);
    }

    /**
     * Converts dp to px
     *
     * @param dp dp
     * @return dp in px
     */
    public int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

}
