package com.prinevio.xzy.ui.group.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

class CreateBookSaveCallback extends ResponseHandler.ResponseCallback<BaseBean<String>> {

    final CreateBookActivity activity;
    final String title;

    CreateBookSaveCallback(CreateBookActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
        // Failure shows the network error toast. A reply with another code shows the server's
        // error, and the screen stays open.
        activity.hideLoadingDialog();
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        activity.hideLoadingDialog();
        if (TextUtils.equals("0000", result.code)) {
            // The new book is built locally: the id from the reply, an acount of "0", the
            // submitted title and the current time in seconds as text, as the server sends it. It is
            // returned under "result" with RESULT_OK.
            DiaryBookBean book = new DiaryBookBean();
            book.diary_id = result.data;
            book.acount = "0";
            book.title = title;
            book.creatdate = "" + System.currentTimeMillis() / 1000;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", book);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtils.showToast(activity, result.error);
        }
    }

}
