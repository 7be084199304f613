/*
 * Refreshes the diary screen's book summary when the book chooser closes. With a selected book it
 * hides the tip and shows the icon, title and creation time; with none it shows only the tip.
 */
package com.prinevio.xzy.ui.group.send;

import android.view.View;

import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.ValueParser;
import com.prinevio.xzy.view.ChooseBookLayout;

class BookSelectListener implements ChooseBookLayout.DismissListener {

    final SendBeautyDiaryActivity activity;

    BookSelectListener(SendBeautyDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        DiaryBookBean book = activity.bookChooser.getSelectData();
        if (book != null) {
            activity.bookTipView.setVisibility(View.GONE);
            activity.bookIconView.setVisibility(View.VISIBLE);
            activity.bookNameText.setVisibility(View.VISIBLE);
            activity.bookTimeText.setVisibility(View.VISIBLE);
            // For example, a creatdate of 12 becomes the string "12000", so 12000 ms is formatted.
            activity.bookNameText.setText(book.title);
            // creatdate is in seconds; appending "000" turns it into milliseconds. A value that
            // cannot be parsed falls back to 0L.
            activity.bookTimeText.setText("创建于："
                    + activity.dateFormat.format(ValueParser.parseLong(book.creatdate + "000", 0L)));
        } else {
            // Each branch sets all four views, so the summary never keeps a mix of the two states
            // from an earlier dismiss.
            activity.bookTipView.setVisibility(View.VISIBLE);
            activity.bookIconView.setVisibility(View.GONE);
            activity.bookNameText.setVisibility(View.GONE);
            activity.bookTimeText.setVisibility(View.GONE);
        }
    }
}
