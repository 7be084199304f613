/*
 * Lists diary books for choosing one: selectedPosition starts at 0, getView shows the selection
 * mark only on that row, and getSelectedBook returns the book there. setSelectedPosition refreshes
 * the list so the mark moves at once.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;

/**
 * 选择日记本
 */
public class ChooseBookAdapter extends BaseListAdapter<DiaryBookBean> {

    private int selectedPosition = 0;

    public ChooseBookAdapter(Activity activity) {
        super(activity);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public DiaryBookBean getSelectedBook() {
        // A negative position means no choice and yields null; otherwise the book is read from the
        // base list at that position.
        return selectedPosition < 0 ? null : getItem(selectedPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookChoiceViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_choose_book_list, parent, false);
            holder = new BookChoiceViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.selectMark = convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
            holder = (BookChoiceViewHolder) convertView.getTag();
        }

        if (position == selectedPosition) {
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so row content does not shift
            // when the selection moves.
            holder.selectMark.setVisibility(View.INVISIBLE);
        }

        DiaryBookBean item = getItem(position);
        if (item != null) {
            holder.title.setText(item.title);
            // Example: acount 5 shows 共5篇日记.
            holder.count.setText("共" + item.acount + "篇日记");
        }
        return convertView;
    }

    private class BookChoiceViewHolder {
        TextView title;
        TextView count;
        View selectMark;
    }
}
