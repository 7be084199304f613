/*
 * Fetches the title rules for the book form without any visible feedback. A "0000" reply stores
 * them on the activity, while a failure or other code leaves titleRules as it was, with no message
 * or dialog.
 */
package com.prinevio.xzy.ui.group.send;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.TitleRuleBean;
import com.prinevio.xzy.handler.ResponseHandler;
import okhttp3.Request;

import java.util.List;

class CreateBookTitleRuleCallback extends ResponseHandler.ResponseCallback<BaseBean<List<TitleRuleBean>>> {

	final CreateBookActivity activity;
	
	CreateBookTitleRuleCallback(CreateBookActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onFailure(Request call, Exception exception) {

    }

    @Override
    public void onSuccess(BaseBean<List<TitleRuleBean>> result) {
        if (TextUtils.equals("0000", result.code)) {
            activity.titleRules = result.data;
        }
    }
	
}
