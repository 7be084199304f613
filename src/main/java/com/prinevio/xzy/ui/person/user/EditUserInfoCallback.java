/*
 * Applies the server reply to one profile field update from EditUserActivity. The type given at
 * construction chooses which field the reply refreshes: 1 nickname, 2 sex, 3 city, 4 age, 5
 * avatar. Any other code shows response.error.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.handler.ResponseHandler;

import okhttp3.Request;

class EditUserInfoCallback extends ResponseHandler.ResponseCallback<BaseBean<UserInforBean>> {

    final EditUserActivity activity;

    /**
     * Chooses the field to refresh; a value outside 1 to 5 updates nothing on success.
     */
    final int type;

    EditUserInfoCallback(EditUserActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailure(Request httpCall, Exception e) {
        // A network failure only shows a message; labels already set by the pickers before the
        // request stay as they are.
        ToastUtils.showToast(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<UserInforBean> response) {
        if (TextUtils.equals("0000", response.code)) {
            if (type == 1) {
                activity.nameView.setText(response.data.nickname);
                // Nickname, city and avatar URL are also copied into the shared BaseApp.user. Sex
                // and age update only their labels.
                BaseApp.user.nickname = response.data.nickname;
            } else if (type == 2) {
                // Sex comes back as a string: "0" picks the sex_girl text, and any other value,
                // null included, picks the sex_boy text.
                if (TextUtils.equals("0", response.data.sex)) {
                    activity.sexView.setText(activity.getResources().getString(R.string.sex_girl));
                } else {
                    activity.sexView.setText(activity.getResources().getString(R.string.sex_boy));
                }
            } else if (type == 3) {
                activity.cityView.setText(response.data.city);
                BaseApp.user.city = response.data.city;
            } else if (type == 4) {
                activity.ageView.setText(response.data.age);
            } else if (type == 5) {// 修改头像成功后，更新头像显示的数据
                BaseApp.user.headImgUrl = response.data.head_img;
                // avatarSize is used for both width and height of the loaded image.
                ImageLoader.loadImage(activity, activity.avatarView, response.data.head_img, activity.avatarSize, activity.avatarSize);
            }

        } else {
            ToastUtils.showToast(activity, response.error);
        }
    }
}
