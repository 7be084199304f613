/*
 * Lists projects as rows, each showing its name and a FlowLayout of its sub-projects. Selected
 * points whose y equals the row position are marked in that row. Tapping a sub-project reports its
 * row and column to the OnProjectSelectedListener through ProjectItemClickListener. setPoints
 * replaces the selected points and redraws the list.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PointsBean;
import com.prinevio.xzy.bean.SubProjectBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;

import java.util.ArrayList;

public class PartProjectAdapter extends BaseListAdapter<SubProjectBean> {
    /**
     * Selected points, matched to rows by y; may be null, which getPointsOfRow treats as no
     * selection.
     */
    private ArrayList<PointsBean> points;
    private float spacing;

    /**
     * Package-private so ProjectItemClickListener can read it; when null, taps are ignored.
     */
    OnProjectSelectedListener listener;

    public PartProjectAdapter(Activity activity) {
        super(activity);
        spacing = DisplayUtils.dpToPx(activity, 10.0f);
    }

    /**
     * 设置已选择的点并刷新列表
     *
     * @param points 已选择的点
     */
    public void setPoints(ArrayList<PointsBean> points) {
        this.points = points;
        notifyDataSetChanged();
    }

    public void setOnProjectSelectedListener(OnProjectSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Collects the points whose y equals row, in list order, into a new list; empty when no points
     * are set. For points with y 0, 2, 0 and row 0, it returns the first and third.
     */
    public ArrayList<PointsBean> getPointsOfRow(int row) {
        ArrayList<PointsBean> temp = new ArrayList<>();
        if (!CollectionUtils.isEmpty(points)) {
            for (int i = 0, amount = points.size(); i < amount; i++) {
                PointsBean pointsBean = points.get(i);
                if (pointsBean.y == row) {
                    temp.add(pointsBean);
                }
            }
        }
        return temp;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PartProjectViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_part_project_list, parent, false);
            holder = new PartProjectViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.projects = (FlowLayout) convertView.findViewById(R.id.projects);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (PartProjectViewHolder) convertView.getTag();
        }
        // Only the last row hides its divider; a recycled view needs it set back to visible for
        // other rows.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // 填装数据
        SubProjectBean firstProjectModel = getItem(position);
        if (firstProjectModel != null) {
            holder.name.setText(firstProjectModel.name);

            holder.projects.setHorizontalSpacing(spacing);
            holder.projects.setVerticalSpacing(spacing);
            // A new AddTagAdapter and click listener are made on each bind, so a recycled row
            // keeps no other row's tags, selection or position.
            AddTagAdapter adapter = new AddTagAdapter(getActivity());
            adapter.setItems(firstProjectModel.subSecondProjectList);
            // 设置选中的second project
            adapter.setSelectedPoints(getPointsOfRow(position));
            holder.projects.setOnItemClickListener(new ProjectItemClickListener(this, position));
            holder.projects.setAdapter(adapter);
        }
        return convertView;
    }

    private class PartProjectViewHolder {
        TextView name;
        FlowLayout projects;
        View divider;
    }

    public interface OnProjectSelectedListener {
        public void onSelected(int row, int column);
    }
}
