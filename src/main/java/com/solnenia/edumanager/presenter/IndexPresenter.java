/*
 * Calls the getIndexData, getIndexMenus, getIndexSchool and getPrefixSearch endpoints. Each method
 * passes its request's params() to the matching mService call and hands that stream, with the
 * caller's observer, to the inherited addDisposable. getIndexMenus sends no parameters. Results
 * arrive only through the given observer.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetIndexDataRequest;
import com.solnenia.edumanager.net.request.GetIndexSchoolRequest;
import com.solnenia.edumanager.net.request.GetPrefixSearchRequest;

public class IndexPresenter extends HttpPresenter {
    public IndexPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void getIndexData(GetIndexDataRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getIndexData(request.params()), observer);
    }

    public void getIndexMenus(HandleErrorObserver observer) {
        addDisposable(mService.getIndexMenus(), observer);
    }

    public void getIndexSchool(GetIndexSchoolRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getIndexSchool(request.params()), observer);
    }

    public void getPrefixSearch(GetPrefixSearchRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getPrefixSearch(request.params()), observer);
    }
}
