/*
 * Callbacks a screen offers its presenter: show or hide a loading indicator, and receive a request
 * error with its code and message.
 */
package com.solnenia.edumanager.net.base;

public interface IBaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 网络请求异常
     */
    void onError(int code, String errMsg);
}
