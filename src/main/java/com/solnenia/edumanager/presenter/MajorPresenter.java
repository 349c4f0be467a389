/*
 * Sends major requests: the major list, deleting a major, and listing, creating, editing and
 * deleting major types. Each method passes its request's params() to the matching mService call
 * and hands that stream, with the caller's observer, to addDisposable. Results come back only
 * through that observer.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.MajorCreateTypeRequest;
import com.solnenia.edumanager.net.request.MajorDeleteRequest;
import com.solnenia.edumanager.net.request.MajorEditTypeRequest;
import com.solnenia.edumanager.net.request.MajorIndexRequest;

public class MajorPresenter extends HttpPresenter {
    public MajorPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void getMajorIndex(MajorIndexRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getMajorIndex(request.params()), observer);
    }

    public void majorDelete(MajorDeleteRequest request, HandleErrorObserver observer) {
        addDisposable(mService.majorDelete(request.params()), observer);
    }

    /**
     * Takes no request object, so the type list call carries no parameters.
     */
    public void getMajorTypeList(HandleErrorObserver observer) {
        addDisposable(mService.getMajorTypeList(), observer);
    }

    /**
     * Creating or editing a type does not refresh the list; call getMajorTypeList again once the
     * observer reports success.
     */
    public void createMajorType(MajorCreateTypeRequest request, HandleErrorObserver observer) {
        addDisposable(mService.createMajorType(request.params()), observer);
    }

    public void editMajorType(MajorEditTypeRequest request, HandleErrorObserver observer) {
        addDisposable(mService.editMajorType(request.params()), observer);
    }

    public void deleteMajorType(MajorDeleteRequest request, HandleErrorObserver observer) {
        addDisposable(mService.deleteMajorType(request.params()), observer);
    }

}
