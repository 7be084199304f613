/*
 * ListView variant that measures its height against a huge AT_MOST limit, so it sizes itself to
 * all its rows instead of a bounded height.
 */
package com.prinevio.xzy.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrListViewEx extends PtrListView {

    public PtrListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
