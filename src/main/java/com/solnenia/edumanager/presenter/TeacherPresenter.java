/*
 * Wraps teacher requests: the teacher list, one teacher's info, editing, deleting, and fetching
 * all teachers. Each method passes its request's params() to the matching mService call and hands
 * that stream, with the caller's observer, to addDisposable. Results arrive only through that
 * observer.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetTeacherAllRequest;
import com.solnenia.edumanager.net.request.GetTeacherIndexRequest;
import com.solnenia.edumanager.net.request.GetTeacherInfoRequest;
import com.solnenia.edumanager.net.request.TeacherDeleteRequest;
import com.solnenia.edumanager.net.request.TeacherEditRequest;

public class TeacherPresenter extends HttpPresenter {
    public TeacherPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void getTeacherIndex(GetTeacherIndexRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getTeacherIndex(request.params()), observer);
    }

    public void getTeacherInfo(GetTeacherInfoRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getTeacherInfo(request.params()), observer);
    }

    public void teacherEdit(TeacherEditRequest request, HandleErrorObserver observer) {
        addDisposable(mService.teacherEdit(request.params()), observer);
    }

    /**
     * Deleting updates no list held by the caller; reload with getTeacherIndex or getTeacherAll
     * after the observer reports success.
     */
    public void teacherDelete(TeacherDeleteRequest request, HandleErrorObserver observer) {
        addDisposable(mService.teacherDelete(request.params()), observer);
    }

    /**
     * Takes its own request type, so its parameters come from GetTeacherAllRequest rather than
     * from the index request.
     */
    public void getTeacherAll(GetTeacherAllRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getTeacherAll(request.params()), observer);
    }
}
