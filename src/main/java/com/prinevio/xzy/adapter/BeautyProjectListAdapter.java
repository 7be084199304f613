/*
 * Binds beauty project rows in a list: getView inflates a row only when no recycled view is
 * offered, keeps its text views in a holder stored as the view tag, and then fills name, price,
 * type, hospital and continue texts from the item at that position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaikeProjectBean;

/**
 * 美丽项目列表Adapter
 */
public class BeautyProjectListAdapter extends BaseListAdapter<BaikeProjectBean> {

    private Activity activity;

    public BeautyProjectListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectViewHolder holder;
        // Inflation and findViewById run once per row view; recycled views reuse the holder saved
        // in their tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_project_list, null);
            holder = new ProjectViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.priceView  = (TextView)convertView.findViewById(R.id.price);
            holder.typeView = (TextView)convertView.findViewById(R.id.text_1);
            holder.hospitalView = (TextView)convertView.findViewById(R.id.text_2);
            holder.continueView = (TextView)convertView.findViewById(R.id.text_3);

            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }

        BaikeProjectBean item = getItem(position);
        // For a null item nothing is written, so the row keeps whatever texts it already had.
        if (item != null) {
            holder.nameView.setText(item.name);
            // The price is rendered as HTML so only the amount and its 元 suffix show in red, e.g.
            // price 3000 reads 参考价格：3000元 with 3000元 in red.
            holder.priceView.setText(Html.fromHtml("参考价格：" + "<font color=\"#f86262\">" + item.price + "元</font>"));
            holder.typeView.setText(item.type);
            holder.hospitalView.setText(item.in_hospital);
            holder.continueView.setText(item.is_continue);
        }
        return convertView;
    }

    private class ProjectViewHolder {
        TextView nameView;
        TextView priceView;
        TextView typeView;
        TextView hospitalView;
        TextView continueView;
        View divider;
    }

}
