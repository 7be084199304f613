/*
 * Opens a WebActivity titled 颜值加分明细 at the url in the stored response. The cast to ScoreInfoBean
 * matches because ScoreInfoCallback attaches this listener only with its own score reply.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ScoreInfoBean;
import com.prinevio.xzy.ui.other.WebActivity;

class ScoreDetailClickListener implements View.OnClickListener {
    final ScoreInfoCallback callback;
    final BaseBean bean;
    ScoreDetailClickListener(ScoreInfoCallback callback, BaseBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(callback.activity, "颜值加分明细", ((ScoreInfoBean)bean.data).url);
    }
};
