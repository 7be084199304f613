/*
 * Turns first-level ProjectBean items into list rows and marks the row at selectedIndex with a
 * white background, accent text and a visible marker. Beside the rows it keeps a separate list of
 * PointsBean records. addPoint tags each new record with the current selectedIndex,
 * getSelectedPoints returns the records whose x field equals that index, and the remove methods
 * delete records. Every change to the records refreshes the list and then calls the
 * OnSelectListener.
 */
package com.prinevio.xzy.view.project;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.PointsBean;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.common.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 一级项目列表适配器
 */
public class MainProjectAdapter extends BaseListAdapter<ProjectBean> {

    /**
     * Starts at the first row; AllProjectView resets it when it falls outside newly set data.
     */
    private int selectedIndex = 0;
    private ArrayList<PointsBean> points = new ArrayList<PointsBean>();
    private OnSelectListener selectListener;

    public MainProjectAdapter(Activity activity) {
        super(activity);
    }

    public void addPoint(int x, int y) {
        // The current selectedIndex is passed as the first constructor argument of each record.
        points.add(new PointsBean(selectedIndex, x, y));
        notifyDataSetInvalidated();
        if (selectListener != null) {
            selectListener.onSelect();
        }
    }

    public interface OnSelectListener {
        public void onSelect();
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.selectListener = l;
    }

    public void removePoint(int x, int y, int size) {
        if (CollectionUtils.isEmpty(points)) {
            return;
        }
        // A linear search finds the first record that matches all three fields; with no match
        // nothing changes and no listener is called.
        int len = points.size();
        int index = -1;
        for (int i = 0; i < len; i++) {
            PointsBean point = points.get(i);
            if (point.x == x && point.y == y && point.z == size) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        points.remove(index);
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelect();
        }
    }

    public void removeAt(int index) {
        if (CollectionUtils.isEmpty(points)) {
            return;
        }
        // Removes by position, and an index outside the list makes ArrayList throw.
        points.remove(index);
        notifyDataSetInvalidated();
        if (selectListener != null) {
            selectListener.onSelect();
        }
    }

    public ArrayList<PointsBean> getSelectedPoints() {
        // Always returns a new list, which is empty when there are no records or none match.
        ArrayList<PointsBean> returnValues = new ArrayList<PointsBean>();
        if (CollectionUtils.isEmpty(points)) {
            return returnValues;
        }
        for (int i = 0, len = points.size(); i < len; i++) {
            PointsBean point = points.get(i);
            if (point.x == selectedIndex) {
                returnValues.add(point);
            }
        }
        return returnValues;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Refreshes the rows so the highlight moves; the point records are not touched.
        notifyDataSetChanged();
    }

    public ProjectBean getSelectedItem() {
        return getItem(selectedIndex);
    }


    private class PointViewHolder {
        View selectView;
        TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointViewHolder viewHolder = null;
        // Rows are reused through a holder kept in the view tag, so the child lookups run only
        // once per inflated row.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pro_main_list, parent, false);
            viewHolder = new PointViewHolder();
            viewHolder.selectView = convertView.findViewById(R.id.select);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PointViewHolder) convertView.getTag();
        }
        ProjectBean bean = getItem(position);
        if (bean != null) {
            viewHolder.nameView.setText(bean.name);
        }
        // This styling runs for every row, reused or not, so a recycled row never keeps an old
        // highlight.
        if (position == selectedIndex) {
            viewHolder.nameView.setTextColor(getActivity().getResources().getColor(R.color.color_99aaff));
            viewHolder.nameView.setBackgroundColor(Color.WHITE);
            viewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameView.setTextColor(getActivity().getResources().getColor(R.color.color_64));
            viewHolder.nameView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f9));
            viewHolder.selectView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
