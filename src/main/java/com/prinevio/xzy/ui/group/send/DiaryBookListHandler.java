/*
 * Applies the diary book list fetched for the diary screen. With code "0000" and an empty list, it
 * shows the no-book tip and opens book creation for the current order. With books, it loads them
 * into the chooser and preselects orderId, then either opens the chooser (refresh) or fills the
 * summary from the preselected book. Failures and other codes change nothing.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import java.util.List;
import okhttp3.Request;

class DiaryBookListHandler extends ResponseHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {

    /**
     * True opens the chooser so the user can pick; false only fills in the summary.
     */
    final boolean refresh;

    final SendBeautyDiaryActivity activity;

    DiaryBookListHandler(SendBeautyDiaryActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
    }

    @Override
    public void onSuccess(BaseBean<List<DiaryBookBean>> data) {
        if (TextUtils.equals("0000", data.code)) {
            if (CollectionUtils.isEmpty(data.data)) {
                activity.bookTipView.setVisibility(View.VISIBLE);
                activity.bookIconView.setVisibility(View.GONE);
                activity.bookNameText.setVisibility(View.GONE);
                activity.bookTimeText.setVisibility(View.GONE);
                activity.bookChooser.openCreateBook(activity.orderId);
            } else {
                activity.books = data.data;
                activity.bookChooser.setData(activity.books);
                activity.bookChooser.setChooseId(activity.orderId);
                if (refresh) {
                    activity.bookChooser.show();
                } else {
                    DiaryBookBean book = activity.bookChooser.getSelectData();
                    if (book != null) {
                        activity.bookTipView.setVisibility(View.GONE);
                        activity.bookIconView.setVisibility(View.VISIBLE);
                        activity.bookNameText.setVisibility(View.VISIBLE);
                        activity.bookTimeText.setVisibility(View.VISIBLE);
                        activity.bookNameText.setText(book.title);
                        // Unlike BookSelectListener, which shows the creation time, this path puts
                        // the book's diary count in the time field.
                        activity.bookTimeText.setText("共" + book.acount + "篇日记");
                    } else {
                        // No selection after setChooseId leads to book creation, the same as an
                        // empty list.
                        activity.bookChooser.openCreateBook(activity.orderId);
                    }
                }
            }
        }
    }

}
