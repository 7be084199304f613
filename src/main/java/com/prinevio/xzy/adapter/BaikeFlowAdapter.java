/*
 * Adapts BaikeBean items into cells of fixed size that show each name, capping the list at eight
 * cells until it is expanded. getCount records whether there are more than eight items. When there
 * are and the list is collapsed, the eighth cell shows an image instead of a name, and calling
 * expandAt on that cell switches to showing every item. isMoreItem and expandAt read the flag that
 * getCount writes, so they depend on getCount having run for the current items.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.common.util.CollectionUtils;

public class BaikeFlowAdapter extends BaseListAdapter<BaikeBean> {

	public static final int MAX_VISIBLE_COUNT = 8;
	public static final float ASPECT_RATIO = 2.47f;

	private LinearLayout.LayoutParams itemLayoutParams;
	private boolean overflow = false;
	private boolean expanded = false;

	public BaikeFlowAdapter(Activity activity, int itemWidth) {
		super(activity);
		// Cell height follows the width at 2.47:1, so a width of 247 px gives a height of 100 px
		// after truncation to int.
		itemLayoutParams = new LinearLayout.LayoutParams(itemWidth,
				(int) (itemWidth / ASPECT_RATIO));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		int num = CollectionUtils.size(getItems());
		if (num > MAX_VISIBLE_COUNT) {
			overflow = true;
		} else {
			overflow = false;
		}
		// With 10 items this returns 8 while collapsed and 10 once expanded; with 5 items it
		// returns 5 either way.
		return expanded ? num : Math.min(num, MAX_VISIBLE_COUNT);
	}

	public boolean expandAt(int index) {
		// Only the last visible cell (index 7) triggers expansion, and only once, since nothing
		// here sets expanded back to false.
		if (overflow && !expanded && index == MAX_VISIBLE_COUNT - 1) {

			expanded = true;
			notifyDataSetInvalidated();
			return true;
		}

		return false;
	}
	
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaikeViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_project_2_flow,
					parent, false);
			holder = new BaikeViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.text);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (BaikeViewHolder) convertView.getTag();
		}

		if (isMoreItem(position)) {
			holder.label.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setLayoutParams(itemLayoutParams);
		} else {
			holder.label.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			holder.label.setLayoutParams(itemLayoutParams);
			BaikeBean item = getItem(position);
			if (item != null && item.name != null) {
				// Names longer than four characters are cut, so "abcdef" becomes "abcd...".
				String label = item.name.length() > 4 ? item.name.substring(0,
						4) + "..." : item.name;
				holder.label.setText(label);

			}
		}

		return convertView;
	}

	private boolean isMoreItem(int position) {
		return overflow && !expanded && position == MAX_VISIBLE_COUNT - 1;
	}

	private class BaikeViewHolder {
		TextView label;
		ImageView image;
	}
}
