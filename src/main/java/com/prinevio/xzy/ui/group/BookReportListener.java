/*
 * Turns a choice in the report action sheet into a report request for the activity's diaryId, with
 * the chosen text as the reason.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.view.dialog2.ActionSheetDialog;

class BookReportListener implements ActionSheetDialog.OnItemSelectListener {
    final BookDetailActivity activity;

    BookReportListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String info) {
        // Position 0 sends nothing; positions 1 and up send a report.
        if (position > 0) {
            ApiService.reportContent(activity, "1", activity.diaryId, info, new BookReportCallback(this));
        }
    }
}
