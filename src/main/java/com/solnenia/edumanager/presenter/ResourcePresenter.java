/*
 * Wraps resource requests: adding a resource lesson to the school, listing resource lessons, and
 * listing their types. Each method passes its request's params() to the matching mService call and
 * hands that stream, with the caller's observer, to addDisposable.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetResourceLessonsRequest;
import com.solnenia.edumanager.net.request.ResourceAddToSchoolLessonRequest;

public class ResourcePresenter extends HttpPresenter {
    public ResourcePresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    public void resourceAddToSchoolLessonData(ResourceAddToSchoolLessonRequest request, HandleErrorObserver observer) {
        addDisposable(mService.resourceAddToSchoolLessonData(request.params()), observer);
    }

    public void getResourceLesson(GetResourceLessonsRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getResourceLesson(request.params()), observer);
    }

    /**
     * Takes no request object, so no parameters are sent.
     */
    public void getResourceLessonTypeList(HandleErrorObserver observer) {
        addDisposable(mService.getResourceLessonTypeList(), observer);
    }
}
