package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.bean.DiaryBookDetailBean;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;

class DoctorIntroListener implements View.OnClickListener {
    final BookDetailActivity activity;
    final DiaryBookDetailBean book;

    DoctorIntroListener(BookDetailActivity activity, DiaryBookDetailBean book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        DoctorDetailActivity.start(activity, book.doctor_id);
    }
}
