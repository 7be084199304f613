/*
 * Lists diary books with a round selection icon while tracking one selected index. getCount both
 * reports the size and repairs the selection, so every list refresh leaves it at -1 for an empty
 * list or at 0 when it falls outside the items. selectDiaryById looks a book up by id and selects
 * it, and getSelectedDiaryId reads the id back.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

/**
 * 日记本Adapter
 */
public class DiaryBookAdapter extends BaseListAdapter<DiaryBookBean> {

    /**
     * -1 means nothing selected; getCount turns it into 0 as soon as there are items.
     */
    private int selectedIndex = -1;
    private int iconSize;

    public DiaryBookAdapter(Activity activity) {
        super(activity);
        iconSize = (int) DisplayUtils.dpToPx(activity, 72.0f);
    }

    @Override
    public int getCount() {
        // Side effect: each call resets selectedIndex to -1 for an empty list and to 0 when it is
        // unset or out of range, including the calls made by selectDiaryById.
        if (CollectionUtils.isEmpty(getItems())) {
            selectedIndex = -1;
        } else if (selectedIndex < 0 || selectedIndex >= super.getCount()) {
            selectedIndex = 0;
        }
        return super.getCount();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Reads selectedIndex as stored, without getCount's correction; only -1 yields null.
     */
    public String getSelectedDiaryId() {
        return selectedIndex == -1 ? null : getItem(selectedIndex).diary_id;
    }

    public void selectDiaryById(String diaryId) {
        // Calling getCount first also normalizes selectedIndex, e.g. with 3 books a stored 5
        // becomes 0 before the search.
        if (getCount() > 0) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                // TextUtils.equals treats two nulls as equal; if no id matches, the selection
                // stays as it was and no refresh happens.
                if (TextUtils.equals(diaryId, getItem(i).diary_id)) {
                    setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_book_list, null);
            holder = new BookViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.number);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }

        // Both branches set a drawable because recycled rows may carry the other state.
        if (selectedIndex == position) {
            holder.selectIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.shape_circle_book_sel));
        } else {
            holder.selectIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.shape_circle_book_unsel));
        }
        DiaryBookBean book = getItem(position);
        if (book != null) {
            holder.title.setText(book.label_name);
            holder.count.setText(book.acount);
        }
        return convertView;
    }

    private class BookViewHolder {
        ImageView cover;
        TextView title;
        TextView count;
        ImageView selectIcon;
    }
}
