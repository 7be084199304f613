/*
 * Shows search history strings as grid cells of one fixed size and accepts new entries through
 * addHistory. addHistory skips any entry whose trimmed text already matches an existing item.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

public class HistoryGridAdapter extends BaseListAdapter<String> {

    /**
     * Shared cell size: a third of the screen width left after 50dp, and 34dp tall. With a
     * 1080-pixel screen where 50dp is 150 pixels, each cell is (1080 - 150) / 3 = 310 pixels wide.
     */
    private LinearLayout.LayoutParams itemParams;

    public HistoryGridAdapter(Activity context) {
        super(context);
        int width = DisplayUtils.getScreenWidth(context) - (int) DisplayUtils.dpToPx(context, 50);
        itemParams = new LinearLayout.LayoutParams(width / 3, (int) DisplayUtils.dpToPx(context, 34));
    }

    /**
     * Items are compared by trimmed text, so " abc" and "abc " count as the same entry and the
     * call returns early. A new entry is passed trimmed to replaceItem at index 0 whether or not
     * the list was empty.
     */
    public void addHistory(String history) {
        String temp;
        if (getCount() != 0) {
            for (int i = 0; i < getCount(); i++) {
                temp = getItem(i);
                if (TextUtils.equals(temp.trim(), history.trim())) {//不重复添加
                    return;
                }
            }
            replaceItem(0, history.trim());
        } else {
            replaceItem(0, history.trim());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItemHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_history_grid, null, false);
            holder = new HistoryItemHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (HistoryItemHolder) convertView.getTag();
        }
        // Set on every bind, so new and reused cells get the same size.
        holder.textView.setLayoutParams(itemParams);
        holder.textView.setText(getItem(position));
        return convertView;
    }

    private class HistoryItemHolder {
        TextView textView;
    }
}
