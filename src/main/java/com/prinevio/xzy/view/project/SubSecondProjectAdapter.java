/*
 * Turns third-level SubSecondProjectBean items into rows, using the second-level row layout, and
 * gives only the row at selectedIndex the accent color. Its selection starts at -1, and setItems
 * sets it back to -1, so a newly loaded list has no highlighted row until a row is tapped.
 */
package com.prinevio.xzy.view.project;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.SubSecondProjectBean;

import java.util.List;

/**
 * 三级项目列表适配器
 */
public class SubSecondProjectAdapter extends BaseListAdapter<SubSecondProjectBean> {
    public SubSecondProjectAdapter(Activity activity) {
        super(activity);
    }

    /**
     * -1 means no row is selected; row positions start at 0, so no row matches it.
     */
    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<SubSecondProjectBean> items) {
        super.setItems(items);
        // Cleared after the base class stores the items, so a new list never inherits the previous
        // highlight.
        this.selectedIndex = -1;
    }

    private class SubSecondProjectViewHolder {
        TextView nameView;
        View dividerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubSecondProjectViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pro_second_list, parent, false);
            viewHolder = new SubSecondProjectViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubSecondProjectViewHolder) convertView.getTag();
        }
        SubSecondProjectBean bean = getItem(position);
        if (null != bean) {
            viewHolder.nameView.setText(bean.name);
        }
        // Each reused row gets its color set again, so with selectedIndex at -1 every row shows
        // the normal color.
        if (position == selectedIndex)
            viewHolder.nameView.setTextColor(getActivity().getResources()
                    .getColor(R.color.color_99aaff));
        else
            viewHolder.nameView.setTextColor(getActivity().getResources().getColor(R.color.color_64));
        return convertView;
    }
}
