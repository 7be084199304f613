/*
 * Shares the loaded hospital through ShareActivity. The share uses its description, its name with
 * a fixed prefix as the title, its logo as the image and its description page as the link.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.view.View;

import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.ui.other.share.ShareActivity;

class ShareClickListener implements android.view.View.OnClickListener {
    final HospitalIntroductionActivity activity;

    ShareClickListener(HospitalIntroductionActivity hospitalIntroductionActivity) {
        activity = hospitalIntroductionActivity;
    }

    @Override
    public void onClick(View v) {
        // hospital is set only by a successful load, so taps before then do nothing.
        if (activity.hospital != null) {
            ShareBean bean = new ShareBean();
            bean.setDesc(activity.hospital.desc);
            bean.setTitle("【示例诊所】" + activity.hospital.name);
            bean.setImgUrl(activity.hospital.logo);
            bean.setContentUrl(activity.hospital.hospital_desc_url);
            ShareActivity.startShareWithoutUser(activity, 4, activity.hospital.h_id, bean, -1);
        }
    }
}
