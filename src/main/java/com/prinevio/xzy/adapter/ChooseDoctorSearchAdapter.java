/*
 * Shows each DoctorBean as a single name row, with a divider under every row except the last. Row
 * views are recycled through a holder stored in the view tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DoctorBean;

public class ChooseDoctorSearchAdapter extends BaseListAdapter<DoctorBean> {

	public ChooseDoctorSearchAdapter(Activity activity) {
		super(activity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.item_search_choose_doctor_list, parent, false);
			holder = new DoctorViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}

		// Both branches set visibility because a recycled view may come from the last row;
		// INVISIBLE keeps the divider's space, so the last row keeps the same height as the
		// others.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		DoctorBean item = getItem(position);
		if (item != null) {
			holder.name.setText(item.name);
		}

		return convertView;
	}

	private class DoctorViewHolder {
		TextView name;
		View divider;
	}
}
