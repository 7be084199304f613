/*
 * Shows each SubSecondProjectBean as a tag cell with its name, and highlights the cells whose
 * position equals the z field of some PointsBean in the list given to setSelectedPoints. getView
 * reuses rows through a view holder and restyles every row on each bind, so a recycled row never
 * keeps a stale color.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PointsBean;
import com.prinevio.xzy.bean.SubSecondProjectBean;
import com.prinevio.xzy.common.util.CollectionUtils;

import java.util.ArrayList;

public class AddTagAdapter extends BaseListAdapter<SubSecondProjectBean> {

    private ArrayList<PointsBean> selectedTags;

    public AddTagAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes later show on the next
     * redraw. A null list leaves every cell unselected.
     */
    public void setSelectedPoints(ArrayList<PointsBean> points) {
        this.selectedTags = points;
        notifyDataSetChanged();
    }

    /**
     * Linear scan: a cell is selected when any PointsBean's z equals its position, so a z of 3
     * highlights the fourth cell.
     */
    private boolean isSelected(int pos) {
        if (!CollectionUtils.isEmpty(selectedTags)) {
            int len = selectedTags.size();
            for (int i = 0; i < len; i++) {
                if (selectedTags.get(i).z == pos) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddTagViewHolder tagViewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_add_tag_list, parent, false);
            tagViewHolder = new AddTagViewHolder();
            tagViewHolder.layout = convertView.findViewById(R.id.layout);
            tagViewHolder.text = (TextView) convertView.findViewById(R.id.text);
            tagViewHolder.delete = convertView.findViewById(R.id.delete);
            // The delete control is hidden for every cell in this list.
            tagViewHolder.delete.setVisibility(View.GONE);
            convertView.setTag(tagViewHolder);
        } else {
            tagViewHolder = (AddTagViewHolder) convertView.getTag();
        }

        // Both branches set text color and background, because a recycled row may still carry the
        // other state.
        if (isSelected(position)) {
            tagViewHolder.text.setTextColor(Color.WHITE);
            tagViewHolder.layout.setBackgroundResource(R.drawable.bg_add_tag_sel);
        } else {
            tagViewHolder.text.setTextColor(getActivity().getResources().getColor(R.color.color_64));
            tagViewHolder.layout.setBackgroundResource(R.drawable.bg_add_tag);
        }

        SubSecondProjectBean tag = getItem(position);
        tagViewHolder.text.setText(tag.name);

        return convertView;
    }

    private class AddTagViewHolder {
        View layout;
        TextView text;
        View delete;
    }

}
