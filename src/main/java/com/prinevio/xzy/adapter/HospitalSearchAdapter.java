/*
 * Lists hospitals by name only in a search picker. Rows are reused through a holder kept in the
 * view tag, and the divider is hidden on the last row.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.HospitalBean;

public class HospitalSearchAdapter extends BaseListAdapter<HospitalBean> {

    public HospitalSearchAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalItemHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_choose_doctor_list, parent, false);
            holder = new HospitalItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (HospitalItemHolder) convertView.getTag();
        }
        // The last row hides its divider but keeps its space. Every other row shows it, including
        // a reused view that was last before.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        HospitalBean bean = getItem(position);
        // A null item leaves the name view unchanged.
        if (bean != null) {
            holder.nameView.setText(bean.name);
        }
        return convertView;
    }

    private class HospitalItemHolder {
        TextView nameView;
        View dividerView;
    }
}
