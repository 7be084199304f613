/*
 * Lists tags as text items where only the first item shows the leading icon. Tapping a tag's text
 * opens that tag's circle screen through HorizontalTagClickListener.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;

public class HorizontalTagAdapter extends BaseListAdapter<TagBean> {
    public HorizontalTagAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HorizontalTagViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root element's layout_ attributes are not applied.
            convertView = getInflater().inflate(R.layout.item_horizontal_tag_list, null);
            holder = new HorizontalTagViewHolder();
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.textView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (HorizontalTagViewHolder) convertView.getTag();
        }
        TagBean tag = getItem(position);
        if (tag != null) {
            // Both branches are needed: a view recycled from position 0 would otherwise keep its
            // icon visible.
            if (position == 0) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            holder.textView.setText(tag.name);
            holder.textView.setOnClickListener(new HorizontalTagClickListener(this, tag));
        }
        return convertView;
    }

    private class HorizontalTagViewHolder {
        View iconView;
        TextView textView;
    }
}
