/*
 * Confirm action for deleting one diary book. It holds the fragment, the book and its row index,
 * and sends changeDiaryStatus with the book's diary_id and the status "delete". The row index is
 * used only later, by UserDiaryDeleteCallback, to remove the row.
 */
package com.prinevio.xzy.ui.person.page;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class UserDiaryDeleteConfirm implements DeleteConfirmDialog.ConfirmCallback {

    final UserDiaryFragment fragment;
    final DiaryBookBean diaryBook;
    final int position;

    UserDiaryDeleteConfirm(UserDiaryFragment fragment, DiaryBookBean diaryBook, int position) {
        this.fragment = fragment;
        this.diaryBook = diaryBook;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        ApiService.changeDiaryStatus(fragment.getHostActivity(), diaryBook.diary_id, "delete", new UserDiaryDeleteCallback(this));
    }
}
