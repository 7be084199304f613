/*
 * Shows adapter views as a non-scrolling grid of columnCount items per row, with thin divider
 * views between them. setAdapter registers dataObserver and triggers it, and each change runs
 * populateItems, which rebuilds every child: the items, 1px vertical dividers between neighbours,
 * and a full-width horizontal divider after each complete row. onMeasure and onLayout flow the
 * children left to right and wrap when the next one would not fit. onLayout also starts a new row
 * after each tagged horizontal divider. Clicks reach onItemClickListener through the position
 * stored as each item's tag.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

/**
 * 按行排列Adapter提供的子View，并在子View之间添加分割线的布局
 */
public class GridLayout extends ViewGroup {
    /**
     * Must be set before the items are built, because populateItems attaches click handlers and
     * position tags only when this is non-null.
     */
    AdapterView.OnItemClickListener onItemClickListener;

    private float columnWeight = 1F;

    private float rowWeight = 1F;
    //列
    private int columnCount = 4;

    private Object headerTag = new Object();

    /**
     * Marks horizontal dividers. onLayout compares tags by reference, so only views tagged with
     * this exact object end a row.
     */
    private Object dividerTag = new Object();

    /**
     * Height of the vertical dividers. It is computed on the first populateItems and then kept.
     */
    private int itemWidth = 0;

    private int dividerPadding = 0;
    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width on offer, also under wrap_content. With an UNSPECIFIED width spec this is
        // usually 0, so every child starts a new row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int childWidth = 0;
        int childHeight = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        int measuredHeight = paddingTop;
        int lineWidth = paddingLeft;



        for (int i = 0; i < childCount; i++){
            View child = getChildAt(i);
            LayoutParams childLayoutParams = child.getLayoutParams();
            // Measure the measuredDimension
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight,childLayoutParams.width), getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, childLayoutParams.height));
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            //一行高度最大值
            int maxHeight = Math.max(childHeight, lineHeight);
            //换行处理，总宽度超出结果原始值， 当前行宽度归位，纵向高度移动偏移量
            if (lineWidth + childWidth + paddingRight > maxWidth) {
                measuredHeight += lineHeight;
                lineWidth = paddingLeft + childWidth;
                lineHeight = childHeight;
            } else {
                //同行累加宽度
                lineWidth += childWidth;
                lineHeight = maxHeight;
            }
        }
        // The width always takes the spec size. The height is the top padding, every finished row,
        // the last row and the bottom padding, limited by the height spec.
        setMeasuredDimension(maxWidth, resolveSize(measuredHeight + lineHeight + paddingBottom, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = r - l;
        // The left coordinate to put
        int xToLay = getPaddingLeft();
       // The top coordinate to put
        int yToLay = getPaddingTop();
        int endPadding = getPaddingRight();
        // The max height of this line
        int lineHeight = 0;
        int childCount = getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility()==GONE) {
                continue;
            }
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // 如果超出父容器
            if (xToLay + childW + endPadding >= parentWidth) {
                yToLay += lineHeight;
                xToLay = getPaddingLeft();
                lineHeight = 0;
            }
            lineHeight = Math.max(childH, lineHeight);
            // 执行Layout过程,并且顺便跟随xToLay移动
            child.layout(xToLay, yToLay, xToLay + childW, yToLay + childH);
            xToLay += childW;
            //遇到水平分割线后换行
            if (child.getTag() == dividerTag) {
                yToLay += child.getMeasuredHeight();
                xToLay = getPaddingLeft();
            }
        }

    }


    private BaseAdapter adapter;
    /**
     * The old adapter stops notifying this view before the children are cleared.
     */
    public void setAdapter(BaseAdapter adapter){
        if (this.adapter!=null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        removeAllViews();
        this.adapter = adapter;

        // Builds the items the adapter already holds; later changes arrive through dataObserver.
        if (this.adapter!=null) {
            this.adapter.registerDataSetObserver(dataObserver);
            // This reaches every observer of the adapter, not only this view, and builds the
            // current items through dataObserver.
            this.adapter.notifyDataSetChanged();
        }

    }


    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Requires a non-null adapter. Every view comes fresh from getView(i, null, null), so no view
     * is reused across rebuilds.
     */
    public void populateItems() {
        removeAllViews();
        int size =  adapter.getCount();
        for (int i = 0; i < size; i ++){
            View view = adapter.getView(i, null, null);
            if (itemWidth == 0) {
                // Example: a 1080px screen where 27dp comes to 81px gives (1080 - 81 - 3) / 4 =
                // 249 in integer maths, and 249 / 2.47 = 100.8, stored as 100.
                itemWidth = (int) (((DisplayUtils.getScreenWidth(getContext()) - (int) DisplayUtils.dpToPx(getContext(), 5 + 11 + 11) - 3) / 4) / 2.47);
            }
            if (dividerPadding == 0) {
                dividerPadding = (int) DisplayUtils.dpToPx(getContext(), 5);
            }
            if (onItemClickListener != null) {
                // This tag overwrites any tag the adapter set on the view, and
                // GridItemClickListener reads it back as the position.
                view.setTag(i);
                view.setOnClickListener(new GridItemClickListener());
            }

            // A vertical divider goes before each item that is not first in its row, and a
            // horizontal divider goes after the last item of each full row unless it is the final
            // item. So 6 items in 4 columns give item | item | item | item — item | item.
            if (i % columnCount != 0) {
                addVerticalDivider();
            }

            addView(view);

            if (i % columnCount == columnCount - 1 && i != size - 1) {
                addHorizontalDivider();
            }

        }
    }
    class GridItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            // The parent argument is null, and the id comes from the adapter for the tagged
            // position.
            onItemClickListener.onItemClick(null, v, position, getAdapter().getItemId(position));
        }
    }
    private void addVerticalDivider(){
        ImageView divider = new ImageView(getContext());
        divider.setPadding(0, dividerPadding, 0, dividerPadding);
        // The color resource serves as the image, so the 1px-wide view shows a line inset by
        // dividerPadding at both ends.
        divider.setImageResource(R.color.color_f0);
        //width = 1, height = itemWidth
        ViewGroup.MarginLayoutParams vParam = new ViewGroup.MarginLayoutParams(1, itemWidth);
        addView(divider, vParam);
    }
    private void addHorizontalDivider(){
        ImageView divider = new ImageView(getContext());
        divider.setImageResource(R.color.color_f0);
        divider.setPadding(dividerPadding, 0, dividerPadding, 0);
        //mark divider with tag so items know when to terminate rows
        //height = 1,width = match_parent
        ViewGroup.MarginLayoutParams hParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        divider.setTag(dividerTag);
        addView(divider, hParam);
    }
    /**
     * Both notifications rebuild every child from scratch.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            populateItems();
        }

        @Override
        public void onInvalidated() {
            populateItems();
        }
    };

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
