/*
 * Covers school class requests: the class list and details, adding and removing students, class
 * types, and a class's students. Each method turns its request into parameters with params(),
 * calls the matching mService method, and passes the stream and the caller's observer to
 * addDisposable. Nothing is returned, and calls share no state.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetSchoolClassIndexRequest;
import com.solnenia.edumanager.net.request.GetSchoolClassInfoRequest;
import com.solnenia.edumanager.net.request.GetSchoolClassStudentsRequest;
import com.solnenia.edumanager.net.request.SchoolClassAddStudentRequest;
import com.solnenia.edumanager.net.request.SchoolClassRemoveStudentRequest;

public class SchoolClassPresenter extends HttpPresenter {
    public SchoolClassPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void getSchoolClassIndex(GetSchoolClassIndexRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getSchoolClassIndex(request.params()), observer);
    }

    public void getSchoolClassInfo(GetSchoolClassInfoRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getSchoolClassInfo(request.params()), observer);
    }

    /**
     * Removing or adding a student does not reload the student list; call getSchoolClassStudents
     * again after the observer reports success.
     */
    public void schoolClassRemoveStudent(SchoolClassRemoveStudentRequest request, HandleErrorObserver observer) {
        addDisposable(mService.schoolClassRemoveStudent(request.params()), observer);
    }

    public void schoolClassAddStudent(SchoolClassAddStudentRequest request, HandleErrorObserver observer) {
        addDisposable(mService.schoolClassAddStudent(request.params()), observer);
    }

    /**
     * The only method here that sends no parameters.
     */
    public void getSchoolClassType(HandleErrorObserver observer) {
        addDisposable(mService.getSchoolClassType(), observer);
    }

    public void getSchoolClassStudents(GetSchoolClassStudentsRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getSchoolClassStudents(request.params()), observer);
    }
}
