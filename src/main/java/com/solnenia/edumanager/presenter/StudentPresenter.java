/*
 * Wraps student requests: the student list, editing a student, searching students to add to a
 * class, looking a student up by phone number, and setting a student's school. Each method passes
 * its request's params() to the matching mService call and hands that stream, with the caller's
 * observer, to addDisposable; nothing is returned.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetStudentByTelRequest;
import com.solnenia.edumanager.net.request.GetStudentIndexRequest;
import com.solnenia.edumanager.net.request.SetStudentSchoolRequest;
import com.solnenia.edumanager.net.request.StudentEditRequest;
import com.solnenia.edumanager.net.request.StudentSearchForAddClassStudentRequest;

public class StudentPresenter extends HttpPresenter {
    public StudentPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void getStudentIndex(GetStudentIndexRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getStudentIndex(request.params()), observer);
    }

    public void studentEdit(StudentEditRequest request, HandleErrorObserver observer) {
        addDisposable(mService.studentEdit(request.params()), observer);
    }

    /**
     * Only runs the search. Adding the found student to a class is a separate request, made
     * through SchoolClassPresenter.schoolClassAddStudent.
     */
    public void studentSearchForAddClassStudent(StudentSearchForAddClassStudentRequest request, HandleErrorObserver observer) {
        addDisposable(mService.studentSearchForAddClassStudent(request.params()), observer);
    }

    /**
     * Named with a capital G, matching the service method of the same name.
     */
    public void GetStudentByTel(GetStudentByTelRequest request, HandleErrorObserver observer) {
        addDisposable(mService.GetStudentByTel(request.params()), observer);
    }

    public void setStudentSchool(SetStudentSchoolRequest request, HandleErrorObserver observer) {
        addDisposable(mService.setStudentSchool(request.params()), observer);
    }
}
