/*
 * Runs when the user confirms deletion: it shows the loading dialog, then asks the server to set
 * the book's status to "delete", and BookDeleteCallback closes that dialog.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.view.dialog2.DeleteConfirmDialog;

class BookDeleteConfirmListener implements DeleteConfirmDialog.ConfirmCallback {
    final BookDetailActivity activity;

    BookDeleteConfirmListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoadingDialog();

        ApiService.changeDiaryStatus(activity, activity.bookId, "delete", new BookDeleteCallback(this));
    }
}
