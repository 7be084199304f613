/*
 * Shows up to twelve recommended search terms as grid cells, each a fixed-size text with its own
 * background color. The constructor computes one shared cell size and reads a list of sixteen
 * colors. getView applies both on every bind and picks the color by position, so a term keeps its
 * color however views are reused.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索推荐
 */
public class RecommendGridAdapter extends BaseListAdapter<String> {

    /**
     * Shared cell size: a third of the screen width left after 40dp, and 56dp tall.
     */
    private LinearLayout.LayoutParams itemParams;
    private List<Integer> colors;
    private Context context;

    @SuppressWarnings("ResourceType")
    public RecommendGridAdapter(Activity activity) {
        super(activity);
        this.context = activity;
        // The subtraction and division are integer math, so the width is floored before it becomes
        // a float. With a 1080-pixel screen where 40dp is 120 pixels, (1080 - 120) / 3 = 320.
        float width = (DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 40)) / 3;
        itemParams = new LinearLayout.LayoutParams((int) width, (int) DisplayUtils.dpToPx(activity, 56));
        // Colors are read once here; getView only indexes into the list.
        loadColors();
    }

    /**
     * 读取颜色
     */
    private void loadColors() {
        // Sixteen entries drawn from four resources in a fixed mixed order; the row at position n
        // takes entry n.
        colors = new ArrayList<>();
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and more than twelve terms are cut to the first twelve.
        return getItems() == null ? 0 : Math.min(getItems().size(), 12);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendItemHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_recomend_grid, null);
            holder = new RecommendItemHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (RecommendItemHolder) convertView.getTag();
        }
        holder.textView.setLayoutParams(itemParams);
        holder.textView.setText(getItem(position));
        // The check stops an index past the end of the color list. With the count capped at twelve
        // and sixteen colors, every shown position gets a color.
        if (position < CollectionUtils.size(colors)) {
            holder.textView.setBackgroundColor(colors.get(position));
        }
        return convertView;
    }

    private class RecommendItemHolder {
        TextView textView;
    }
}
