/*
 * Lists CityBean items grouped by initial letter. A letter header shows only on the first city of
 * each run of equal initials. positionOfInitial finds where a given initial begins. The grouping
 * assumes items are ordered so that equal initials sit next to each other.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CityBean;

public class CityAdapter extends BaseListAdapter<CityBean> {

    public CityAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CityViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the inflater does not apply layout params from a
            // parent to the row root.
            view = getInflater().inflate(R.layout.item_city_list, null, false);
            holder = new CityViewHolder();
            holder.letter = view.findViewById(R.id.letter);
            holder.city = view.findViewById(R.id.city);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }

        CityBean bean = getItem(i);
        if (bean != null) {
            // Each row is compared with the previous item to decide its header. For initials A, A,
            // B, rows 0 and 2 show a letter and row 1 hides it. Visibility is set on each bind, so
            // recycled rows do not carry an old header state.
            if (i == 0) {
                holder.letter.setVisibility(View.VISIBLE);
            } else if (i > 0 && i <= getCount()) {
                CityBean lastBean = getItem(i - 1);
                // The previous item's initial must be non-null, because equals is called on it.
                String laseLetter = lastBean.initial;
                if (laseLetter.equals(bean.initial)) {
                    holder.letter.setVisibility(View.GONE);
                } else {
                    holder.letter.setVisibility(View.VISIBLE);
                }
            }

            holder.letter.setText(bean.initial);
            holder.city.setText(bean.name);
        }
        return view;
    }

    private class CityViewHolder {
        TextView letter;
        TextView city;
    }

    /**
     * 根据字母的首字母位置，未找到返回 -1
     */
    public int positionOfInitial(String initial) {
        // A linear scan returns the first index whose initial equals the argument; with grouped
        // data this is the start of that letter's run. A null argument never matches and gives -1.
        for (int i = 0; i < getCount(); i++) {
            final CityBean cityBean = getItems().get(i);
            String cityInitial = cityBean.initial;
            if (initial != null && TextUtils.equals(initial, cityInitial)) {
                return i;
            }
        }
        return -1;
    }
}
