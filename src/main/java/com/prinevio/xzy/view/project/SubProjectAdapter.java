/*
 * Turns second-level SubProjectBean items into rows that show each name, with the row at
 * selectedIndex in the accent color and the others in the normal color. Loading new items through
 * setItems moves the selection back to the first row, which AllProjectView relies on when a
 * first-level entry changes.
 */
package com.prinevio.xzy.view.project;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.SubProjectBean;

import java.util.List;

/**
 * 二级项目列表适配器
 */
public class SubProjectAdapter extends BaseListAdapter<SubProjectBean> {

    public SubProjectAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Index of the highlighted row; it starts at the first row.
     */
    private int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<SubProjectBean> items) {
        super.setItems(items);
        // Reset after the base class stores the items, so the first row of any new list is
        // highlighted.
        this.selectedIndex = 0;
    }

    private class SubProjectViewHolder {
        TextView nameView;
        View dividerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubProjectViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pro_second_list, parent, false);
            viewHolder = new SubProjectViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubProjectViewHolder) convertView.getTag();
        }
        SubProjectBean bean = getItem(position);
        if (null != bean) {
            viewHolder.nameView.setText(bean.name);
        }
        // Only the text color marks the selection, and it is set again on every reused row.
        if (position == selectedIndex)
            viewHolder.nameView.setTextColor(getActivity().getResources()
                    .getColor(R.color.color_99aaff));
        else
            viewHolder.nameView.setTextColor(getActivity().getResources().getColor(R.color.color_64));
        return convertView;
    }
}
