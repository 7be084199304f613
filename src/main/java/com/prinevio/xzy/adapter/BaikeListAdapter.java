/*
 * List adapter in which each row shows a BaikeBean's name above a grid of its children, served by
 * a new BaikeFlowAdapter on every bind. The children are padded with empty beans to a multiple of
 * four, and the grid cell width is computed once from the screen width.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.GridLayout;

public class BaikeListAdapter extends BaseListAdapter<BaikeBean> {
    Activity ownerActivity;
    private int itemWidth;
    private static final int COLUMN_COUNT = 4;

    public BaikeListAdapter(Activity activity) {
        super(activity);
        this.ownerActivity = activity;
        // Screen width minus 28dp and 3px, split into four. For example, 1080px at density 3 gives
        // (1080 - 84 - 3) / 4 = 248 with integer division.
        itemWidth = (DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 28.f) - 3) / 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaikeViewHolder viewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_knowledge_grid, null);
            viewHolder = new BaikeViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.name);
            viewHolder.items = (GridLayout) convertView.findViewById(R.id.items);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaikeViewHolder) convertView.getTag();
        }
        BaikeBean bean = getItem(position);
        if (bean != null) {
            viewHolder.title.setText(bean.name);
            BaikeFlowAdapter itemAdapter = new BaikeFlowAdapter(ownerActivity, itemWidth);
            // pad the children so the last grid row is complete
            while (bean._child != null && bean._child.size() % COLUMN_COUNT != 0) {
                // The padding is added to the bean's own list, so later binds find the size
                // already a multiple of four and add nothing; for example, 5 children gain 3 empty
                // beans.
                bean._child.add(new BaikeBean());
            }
            itemAdapter.setItems(bean._child);
            viewHolder.items.setOnItemClickListener(new BeautyProjectClickListener(this, itemAdapter));
            viewHolder.items.setAdapter(itemAdapter);

        }
        return convertView;
    }

    private class BaikeViewHolder {
        TextView title;
        GridLayout items;
    }
}
