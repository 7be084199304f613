/*
 * Adds one scroll callback to ScrollView: after ScrollView's own handling, onScrollChanged passes
 * the new and old offsets to the listener set by setOnScrollListener.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ScrollListener scrollListener;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            scrollListener.onScroll(l,t,oldl,oldt);
        }
    }
    public interface ScrollListener{
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * 设置滚动监听
     * @param scrollListener 监听器
     */
    public void setOnScrollListener(ScrollListener scrollListener){
        // Replaces any earlier listener; null stops the callbacks.
        this.scrollListener = scrollListener;
    }

}
