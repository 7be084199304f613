/*
 * Renders WikiBean entries as rows of a name and a description. getView caches child views in a
 * holder, hides the divider under the last row only, and sets both texts when the item at that
 * position is not null.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.WikiBean;

public class WikiListAdapter extends BaseListAdapter<WikiBean> {

    public WikiListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WikiHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_more_baike_list, parent, false);
            holder = new WikiHolder();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (WikiHolder) view.getTag();
        }

        // INVISIBLE keeps the divider's space on the last row; every other row sets VISIBLE,
        // undoing what a recycled last row carried.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        WikiBean data = getItem(position);
        if (data != null) {
            holder.name.setText(data.name);
            holder.content.setText(data.desc);
        }

        return view;
    }

    private class WikiHolder {
        TextView name;
        TextView content;
        View divider;
    }
}
