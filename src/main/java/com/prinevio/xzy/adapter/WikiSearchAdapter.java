/*
 * Shows at most two WikiBean results, each as a title with an optional description line. Views are
 * recycled through a holder kept in the view tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.WikiBean;

public class WikiSearchAdapter extends BaseListAdapter<WikiBean> {

	public WikiSearchAdapter(Activity activity) {
		super(activity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// Null items give 0; five items give 2, and one item gives 1.
		return getItems() == null ? 0 : Math.min(2, getItems().size());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WikiViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.item_search_baike_list, null);
			holder = new WikiViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (WikiViewHolder) convertView.getTag();
		}

		WikiBean item = getItem(position);
		if (item != null) {
			holder.title.setText(item.name);
			// An empty or null desc hides the description; both branches set visibility because
			// the view may be recycled from a row that had one.
			if (TextUtils.isEmpty(item.desc)) {
				holder.content.setVisibility(View.GONE);
			} else {
				holder.content.setVisibility(View.VISIBLE);
				holder.content.setText(item.desc);
			}
		}

		return convertView;
	}

	private class WikiViewHolder {
		TextView title;
		TextView content;
	}
}
