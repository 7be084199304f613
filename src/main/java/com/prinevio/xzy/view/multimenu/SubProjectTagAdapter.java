/*
 * Builds each second-level project tag as a TextView made in code, with dark grey text and
 * density-scaled padding; the tag layout calls createView once per item.
 */
package com.prinevio.xzy.view.multimenu;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.tag.TagAdapter;

import java.util.List;

/**
 * One tag per second-level project of a row, showing its name.
 */
class SubProjectTagAdapter extends TagAdapter<SubSecondProjectBean> {
    SubProjectTagAdapter(SubProjectAdapter adapter, List<SubSecondProjectBean> items, SubProjectAdapter.ViewHolder holder) {
        super(items);
    }

    @Override
    public View createView(FlowLayout parent, int pos, SubSecondProjectBean item) {
        TextView tv = new TextView(parent.getContext());
        // 8 dp converted to pixels and truncated: at density 2.75 this is 22 px left and right and
        // 11 px top and bottom.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextColor(Color.DKGRAY);
        tv.setText(item.name);
        return tv;
    }
}
