/*
 * Places adapter-supplied child views, each forced to 45 dp, evenly on a circle inside a square
 * area. onMeasure settles the size, measures the children and sets the ring inset. onLayout then
 * walks the children, placing each at a step of 360 degrees divided by the child count. setAdapter
 * rebuilds the children and gives each a click listener that carries its position.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;

import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;

public class CircleMenuLayout extends ViewGroup {

    /**
     * 菜单的中心child的布局比例
     */
    private static final float CENTER_RATIO = 0.25f;
    /**
     * 菜单的Item布局的内边距
     */
    private static final float PADDING_RATIO = 1.0f / 12;
    private static final int DURATION_MS = 300;
    /**
     * The ring's inset from the edge. Recomputed in every onMeasure unless customPadding was set
     * through setPadding(float).
     */
    private float itemPadding;
    private boolean customPadding = false;
    private int layoutSize;
    private int size;
    private double currentAngle = 0;//当前的角度
    private float scaleRatio = 1.0f / 3;//view的比例
    MenuItemClickListener menuItemClickListener;
    private ListAdapter adapter;

    private Object tagKey = new Object();
    private boolean hasCenterView = false;//是否有中心的布局
    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;
        // When both specs are exact the smaller side wins, e.g. 400 by 300 measures as 300 by 300.
        // Otherwise each side uses the suggested minimum, or the smaller screen dimension when
        // that minimum is 0.
        if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
            //高度和宽度都是精确值
            width = height = Math.min(widthSize, heightSize);
        }else {
            width = getSuggestedMinimumWidth();
            if(width == 0){
                width = getDefaultWidth();
            }
            height = getSuggestedMinimumHeight();
            if(height == 0){
                height = getDefaultWidth();
            }
        }
        setMeasuredDimension(width,height);
        LogUtils.logError("menu:getMeasuredWidth():" + getMeasuredWidth() + ",getMeasuredHeight():" + getMeasuredHeight());
        // Layout works from the larger measured side, which equals both sides in the exact case.
        size = Math.max(getMeasuredWidth(), getMeasuredHeight());//取大一点的宽度
        int count = getChildCount();
        LogUtils.logError("onMeasure:count:" + count);
        //要处理的是中心的点 和 四周的点
        final int childSize = (int) DisplayUtils.dpToPx(getContext(), 45);

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Every visible child gets exactly 45 dp whatever it asked for, matching the
                // childSize onLayout uses.
                int makeMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
                child.measure(makeMeasureSpec, makeMeasureSpec);
            }
            //强制布局成那个大小
        }
        // Unless set through setPadding, ring inset is one twelfth of the size, e.g. 300 px gives 25 px.
        if (!customPadding) {
            itemPadding = PADDING_RATIO * size;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutSize = size;
        int count;
        // hasCenterView leaves one child out of the ring count.
        if (hasCenterView) {
            //有中心布局
            count = getChildCount() - 1;
        } else {
            //无中心布局
            count = getChildCount();
        }
        if (count <= 0) {
            return;
        }
        int childSize = (int) DisplayUtils.dpToPx(getContext(), 45);
        // Float division: 7 items give 51.43 degrees each.
        float perAngle = 360f / count;
        // Angles are in screen coordinates with y pointing down. Even counts start at 0 degrees
        // (the right side) and odd counts at -90 degrees (the top), e.g. 3 items sit at -90, 30
        // and 150: top, lower right and lower left.
        if(count % 2 == 0){
            currentAngle = 0;
        }else {
            currentAngle = -90;
        }
        //要处理的是中心的点 和 四周的点
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // A child tagged with tagKey is centered, using its measured width for both sides.
            if (child.getTag() == tagKey) {
                //中心的child
                int layoutSizeRatio = layoutSize / 2;
                int center = layoutSizeRatio - (child.getMeasuredWidth() / 2);
                child.layout(center,center,child.getMeasuredWidth() + center,child.getMeasuredWidth() + center);
            } else {
                //正常的child
                if (child.getVisibility() != View.GONE) {
                    currentAngle = currentAngle % 360.0f;
                    //通过当前的角度和半径计算距离的中心的间距
                    float radius = layoutSize / 2.0f - childSize / 2 - itemPadding;
                    //根据实际的大小取四舍五入
                    double minu = (radius * Math.cos(Math.toRadians(currentAngle)) - (0.5f * childSize));
                    int left = layoutSize / 2 + (int) Math.round(minu);//四舍五入

                    int top = layoutSize / 2 + (int) Math.round(radius * Math.sin(Math.toRadians(currentAngle)) - (0.5f * childSize));

                    child.layout(left, top, left + childSize, top + childSize);
                    currentAngle += perAngle;
                }
            }
        }
    }

    /**
     * 可以通过set改变itemPadding
     *
     * @param p
     */
    public void setPadding(float p) {
        // An overload separate from View.setPadding(int, int, int, int). The value set here
        // survives later measures instead of the size / 12 default.
        this.itemPadding = p;
        this.customPadding = true;
    }

    /**
     * 获取系统的 屏幕尺寸的最小值
     *
     * @return
     */
    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The smaller of screen width and height in pixels, so a default-sized menu fits either
        // orientation.
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Old children go first. Each position gets a fresh view from getView with no convertView
        // or parent, and its click listener keeps that position.
        removeAllViews();
        int count = this.adapter.getCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = this.adapter.getView(i, null, null);
                view.setOnClickListener(new CircleMenuItemClickListener(this,view,i));
                addView(view,i);
            }
            //需要构建
            requestLayout();
        }
    }

    public void setOnMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /**
     * 菜单点击
     */
    public interface MenuItemClickListener {
        void onItemClick(View view,int position);
        void onItemClick(View view);
    }
}
