/*
 * Lists a user's diary books, each with a title, an entry count and comment and view totals, and
 * hides the divider under the last row. getView reuses rows through a holder and builds the count
 * and stats lines by wrapping the bean's fields in fixed text.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;

public class UserDiaryBookAdapter extends BaseListAdapter<DiaryBookBean> {


    public UserDiaryBookAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiaryBookViewHolder diaryBookViewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_user_diary_list, parent, false);

            diaryBookViewHolder = new DiaryBookViewHolder();
            diaryBookViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            diaryBookViewHolder.count = (TextView) convertView.findViewById(R.id.count);
            diaryBookViewHolder.desc = (TextView) convertView.findViewById(R.id.desc);
            diaryBookViewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(diaryBookViewHolder);
        } else {
            diaryBookViewHolder = (DiaryBookViewHolder) convertView.getTag();
        }

        // The divider is set on every bind because a recycled row can move between the last
        // position and other positions. INVISIBLE keeps the row's height, unlike the GONE used in
        // UserPostAdapter.
        if (position == getCount() - 1) {
            diaryBookViewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            diaryBookViewHolder.divider.setVisibility(View.VISIBLE);
        }

        DiaryBookBean item = getItem(position);
        if (item != null) {
            diaryBookViewHolder.title.setText(item.title);
            // For example, acount 5 gives "共5篇日记", and comment 3 with view 40 gives "3评论，40浏览".
            diaryBookViewHolder.count.setText("共" + item.acount + "篇日记");
            diaryBookViewHolder.desc.setText(item.comment + "评论，" + item.view + "浏览");
        }

        return convertView;
    }

    private class DiaryBookViewHolder {
        TextView title;
        TextView count;
        View divider;
        TextView desc;
    }

}
