/*
 * Wraps the account endpoints for login, the phone code request and password reset. Each method
 * turns its request object into parameters with params(), calls the matching mService method, and
 * passes that stream and the caller's HandleErrorObserver to the inherited addDisposable. Nothing
 * is returned, so results and errors reach the caller only through that observer.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.ForgetPwdRequest;
import com.solnenia.edumanager.net.request.LoginRequest;
import com.solnenia.edumanager.net.request.TelCodeRequest;

public class AccountPresenter extends HttpPresenter {
    public AccountPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void login(LoginRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.login(request.params()), handleErrorObserver);
    }

    public void telCode(TelCodeRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.telCode(request.params()), handleErrorObserver);
    }

    public void forgetPwd(ForgetPwdRequest request, HandleErrorObserver handleErrorObserver) {
        addDisposable(mService.forgetPwd(request.params()), handleErrorObserver);
    }
}
