/*
 * Receives the subject list. It does not extend PresenterCallback, so errors arrive through its
 * own onError.
 */
package com.prinevio.xzy.presenter.shop;

import com.prinevio.xzy.bean.ShopSubjectBean;

import java.util.List;

public interface SubjectView {
    void showSubjects(List<ShopSubjectBean> data);

    void onError(String code, String msg);
}
