/*
 * Carries one finished result to its ResponseCallback as a Runnable. run asks the owner's release
 * whether the callback may still be served, then calls onSuccess. Only after that does it check
 * the result for integral data to show through AppUtil.
 */
package com.prinevio.xzy.handler;

import android.content.Context;

import com.prinevio.app.base.BaseActivity;
import com.prinevio.app.base.BaseFragmentActivity;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtil;

/**
 * Runnable that delivers a result, then shows the integral popup when one came with it; a null or
 * dropped callback gets nothing.
 */
class SuccessNotifier implements Runnable {
    final ResponseHandler owner;
    final ResponseHandler.ResponseCallback callback;
    final Object result;
    final Context context;

    SuccessNotifier(ResponseHandler owner, ResponseHandler.ResponseCallback callback, Object result, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
        this.context = context;
    }

    @Override
    public void run() {
        if(this.owner.release(this.callback)) {
            this.callback.onSuccess(this.result);
            // Only BaseBean results can carry integral data; strings and other results stop after
            // onSuccess.
            if(this.result instanceof BaseBean ) {
                BaseBean baseBean = (BaseBean) result;
                // The two type checks are independent: a context of both types would show the
                // popup twice, and a context of neither type, or a null integral, shows none.
                if(baseBean.integral!=null&&context instanceof BaseActivity){
                    AppUtil.showIntegral((BaseActivity)context,baseBean.integral.name,baseBean.integral.integral);//显示积分来源
                }
                if(baseBean.integral!=null&&context instanceof BaseFragmentActivity){
                    AppUtil.showIntegral((BaseFragmentActivity)context,baseBean.integral.name,baseBean.integral.integral);//显示积分来源
                }
            }
        }
    }
}
