/*
 * Declares the failure and server error code callbacks that presenters send to views.
 */
package com.prinevio.xzy.presenter;

/** 将错误和失败信息回调到 view 层 */
public interface PresenterCallback {
    public void onFailure();
    public void onCodeError(String code, String message);
}
