/*
 * Renders collected diary books as rows showing a title, comment and view counts, and a diary
 * count. Row views are reused through a ViewHolder kept in each row's tag.
 */
package com.prinevio.xzy.ui.person.collect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.DiaryBookBean;

public class DiaryCollectAdapter extends BaseListAdapter<DiaryBookBean> {

    public DiaryCollectAdapter(Activity activty) {
        super(activty);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its children looked up once; recycled rows skip these lookups
        // by reading the holder back from the tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_diary_collect_list, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DiaryBookBean diaryBean = getItem(position);
        // Text is set only for a non-null item, so a recycled row given a null item keeps its
        // previous text. With comment 3, view 120 and acount 5, the row reads "3评论，120浏览" and
        // "共5篇日记".
        if (diaryBean != null) {
            holder.titleView.setText(diaryBean.title);
            holder.descView.setText(diaryBean.comment + "评论，" + diaryBean.view + "浏览");
            holder.countView.setText("共" + diaryBean.acount + "篇日记");
        }
        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        TextView descView;
        TextView countView;
        View divider;
    }
}
