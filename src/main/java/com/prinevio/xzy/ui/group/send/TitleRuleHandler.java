/*
 * Stores the title rules fetched for the book editor in activity.titleRules when the reply code is
 * "0000".
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.TitleRuleBean;
import com.prinevio.xzy.handler.ResponseHandler;

import java.util.List;
import okhttp3.Request;

class TitleRuleHandler extends ResponseHandler.ResponseCallback<BaseBean<List<TitleRuleBean>>> {

    final EditBookActivity activity;

    TitleRuleHandler(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request call, Exception exception) {
    }

    @Override
    public void onSuccess(BaseBean<List<TitleRuleBean>> data) {
        if (TextUtils.equals("0000", data.code)) {
            activity.titleRules = data.data;
        }
    }

}
