/*
 * getView builds or reuses each row and puts the string at that position into its single TextView;
 * the item list and inflater come from BaseListAdapter.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * Plain text rows, one per string item, inflated without a parent and recycled through the holder.
 */
public class TagSearchResultAdapter extends BaseListAdapter<String> {

    public TagSearchResultAdapter(Activity activity) {
        super(activity);
    }

    /**
     * A new view gets a holder stored as its tag, so a recycled convertView can skip findViewById.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagItemHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_tag_list, null);
            holder = new TagItemHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (TagItemHolder) convertView.getTag();
        }
        // A null item sets null text, which leaves the row blank.
        holder.textView.setText(getItem(position));
        return convertView;
    }

    private class TagItemHolder {
        TextView textView;
    }
}
