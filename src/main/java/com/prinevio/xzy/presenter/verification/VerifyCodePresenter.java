/*
 * Sends a verification code for a phone number through ApiService.addArticleCollect and lets
 * VerifyCodeCallback report the result to the view stored here.
 */
package com.prinevio.xzy.presenter.verification;

import android.content.Context;

import com.prinevio.xzy.api.ApiService;

public class VerifyCodePresenter {

    Context context;

    VerifyCodeView view;

    public VerifyCodePresenter(Context context, VerifyCodeView view) {
        this.context = context;
        this.view = view;
    }

    public void sendVerifyCode(String phone) {
        ApiService.addArticleCollect(context, phone, new VerifyCodeCallback(this));
    }

}
