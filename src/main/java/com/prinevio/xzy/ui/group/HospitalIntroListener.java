/*
 * On click, starts HospitalIntroductionActivity through ActivityNavigator. Its arguments are built
 * from the hospital_id of the book bean given at construction.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.bean.DiaryBookDetailBean;
import com.prinevio.xzy.common.ActivityNavigator;
import com.prinevio.xzy.ui.shop.hospital.HospitalIntroductionActivity;

class HospitalIntroListener implements View.OnClickListener {
    final BookDetailActivity activity;
    final DiaryBookDetailBean book;

    HospitalIntroListener(BookDetailActivity activity, DiaryBookDetailBean book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivity(activity, HospitalIntroductionActivity.class, HospitalIntroductionActivity.buildArguments(book.hospital_id));
    }
}
