/*
 * Handles the school's own data: reading and editing school info, reading open-lesson records, and
 * cancelling a give. Each method passes its request's params() (none for getSchoolInfo) to the
 * matching mService call and gives that stream, with the caller's observer, to addDisposable.
 * Results arrive only through that observer.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetOpenLessonRecordRequest;
import com.solnenia.edumanager.net.request.SchoolCancelGiveRequest;
import com.solnenia.edumanager.net.request.SchoolEditRequest;

public class SchoolPresenter extends HttpPresenter {
    public SchoolPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void getSchoolInfo(HandleErrorObserver observer) {
        addDisposable(mService.getSchoolInfo(), observer);
    }

    /**
     * This class keeps no copy of the school info; call getSchoolInfo again after the edit
     * succeeds to show the change.
     */
    public void schoolEdit(SchoolEditRequest request, HandleErrorObserver observer) {
        addDisposable(mService.schoolEdit(request.params()), observer);
    }

    public void getOpenLessonRecord(GetOpenLessonRecordRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getOpenLessonRecord(request.params()), observer);
    }

    public void schoolCancelGive(SchoolCancelGiveRequest request, HandleErrorObserver observer) {
        addDisposable(mService.schoolCancelGive(request.params()), observer);
    }
}
