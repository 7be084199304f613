/*
 * Adds code-sent and limit-reached outcomes to the failure callbacks inherited from
 * PresenterCallback.
 */
package com.prinevio.xzy.presenter.verification;

import com.prinevio.xzy.presenter.PresenterCallback;

public interface VerifyCodeView extends PresenterCallback {
    public void onCodeSent(String message);

    public void onLimitReached();
}
