/*
 * Calls the getHomeApp endpoint with no parameters and hands the resulting stream, with the
 * caller's observer, to the inherited addDisposable; results arrive through that observer.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;

public class OtherPresenter extends HttpPresenter {
    public OtherPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void getHomeApp(HandleErrorObserver observer) {
        addDisposable(mService.getHomeApp(), observer);
    }
}
