/*
 * Interprets the server's version reply and turns it into the UpdateCallback outcome that
 * CheckingCallback acts on. onFinish means a newer version exists and has been stored in the
 * service. onError covers both request failures and "no newer version".
 */
package com.prinevio.xzy.model.manager.update;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UpdateInfoBean;
import com.prinevio.xzy.common.AppUtil;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class VersionCheckCallback extends ResponseHandler.ResponseCallback<BaseBean<UpdateInfoBean>> {
    final AppUpdateService service;
    final UpdateManager.UpdateCallback callback;
    final Context context;

    VersionCheckCallback(AppUpdateService service, UpdateManager.UpdateCallback callback, Context context) {
        this.service = service;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Reports only the exception's message to the callback.
        callback.onError(e.getMessage());
    }

    @Override
    public void onSuccess(BaseBean<UpdateInfoBean> bean) {
        // Only the code "0000" together with a non-null payload counts as a valid reply; anything
        // else goes to onError with the server's error text.
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            service.updateInfo = bean.data;
            LogUtils.logDebug("riley", "url = " + service.updateInfo.url);
            LogUtils.logDebug("riley", "version desc = " + bean.data.desc);
            LogUtils.logDebug("riley", "version code = " + bean.data.versionsCode);
            // versionsCode arrives as a string and is compared as an integer with the installed
            // code. For example, "12" against installed 11 calls onFinish, while "11" against 11
            // calls onError.
            if (Integer.valueOf(bean.data.versionsCode) > AppUtil.getVersionCode(context)) {
                callback.onFinish();
            } else {
                callback.onError(bean.error);
            }
        } else {
            callback.onError(bean.error);
        }
    }
}
