package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.GroupDataBean;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

/**
 * Fills the circle strip from the group home data and ends the pull-to-refresh either way.
 */
class GroupsCallback extends ResponseHandler.ResponseCallback<BaseBean<GroupDataBean>> {
    final GroupFragment fragment;

    GroupsCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request call, Exception e) {
        fragment.ptrLayout.refreshComplete();
    }

    @Override
    public void onSuccess(BaseBean<GroupDataBean> bean) {
        fragment.ptrLayout.refreshComplete();
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            fragment.groupAdapter.setTags(bean.data.label);
        }
    }
}
