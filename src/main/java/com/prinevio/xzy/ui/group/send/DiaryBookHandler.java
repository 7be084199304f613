package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class DiaryBookHandler extends ResponseHandler.ResponseCallback<BaseBean<DiaryBookBean>> {

    final EditBookActivity activity;

    DiaryBookHandler(EditBookActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the spinner and shows a fail view. Its retry runs loadDiaryBook again.
     */
    @Override
    public void onFailure(Request call, Exception exception) {
        activity.hideLoading();
        activity.showFailView("", 0, new RetryClickListener(DiaryBookHandler.this));
    }

    @Override
    public void onSuccess(BaseBean<DiaryBookBean> data) {
        activity.hideLoading();
        // Only code "0000" counts as success. Other codes leave the screen with the spinner
        // hidden, nothing shown and no message.
        if (TextUtils.equals("0000", data.code)) {
            // Stored before fillFromBook runs so that it can read the book.
            activity.diaryBook = data.data;
            LogUtils.logError("data:" + data.data);
            activity.fillFromBook();
        }
    }

}
