/*
 * Issues lesson requests in three groups: listings and details (index, info, class hours,
 * evaluations, lectures, exercises), changes to a lesson (recommend, delete, publish, edit), and
 * management of lesson types. Each method converts its request with params(), calls the same-named
 * mService method, and gives that stream and the caller's HandleErrorObserver to the inherited
 * addDisposable; nothing is returned. No state is kept here, so every call is independent and
 * nothing orders one call against another.
 */
package com.solnenia.edumanager.presenter;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.HttpPresenter;
import com.solnenia.edumanager.net.base.IBaseView;
import com.solnenia.edumanager.net.request.GetLessonClassHourRequest;
import com.solnenia.edumanager.net.request.GetLessonEvaluationRequest;
import com.solnenia.edumanager.net.request.GetLessonExerciseRequest;
import com.solnenia.edumanager.net.request.GetLessonIndexRequest;
import com.solnenia.edumanager.net.request.GetLessonInfoRequest;
import com.solnenia.edumanager.net.request.GetLessonLectureRequest;
import com.solnenia.edumanager.net.request.GetLessonSelectTypeRequest;
import com.solnenia.edumanager.net.request.LessonCreateTypeRequest;
import com.solnenia.edumanager.net.request.LessonDelRequest;
import com.solnenia.edumanager.net.request.LessonDeleteTypeRequest;
import com.solnenia.edumanager.net.request.LessonEditRequest;
import com.solnenia.edumanager.net.request.LessonEditTypeRequest;
import com.solnenia.edumanager.net.request.LessonPublishRequest;
import com.solnenia.edumanager.net.request.LessonRecommendRequest;

public class LessonPresenter extends HttpPresenter {
    public LessonPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }


    /**
     * Each request object supplies its own fields through params(); this class adds nothing to
     * them.
     */
    public void getLessonIndex(GetLessonIndexRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getLessonIndex(request.params()), observer);
    }

    public void getLessonInfo(GetLessonInfoRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getLessonInfo(request.params()), observer);
    }

    public void getLessonClassHour(GetLessonClassHourRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getLessonClassHour(request.params()), observer);
    }

    public void getLessonEvaluation(GetLessonEvaluationRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getLessonEvaluation(request.params()), observer);
    }

    public void getLessonLecture(GetLessonLectureRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getLessonLecture(request.params()), observer);
    }

    public void getLessonExercise(GetLessonExerciseRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getLessonExercise(request.params()), observer);
    }

    public void lessonRecommend(LessonRecommendRequest request, HandleErrorObserver observer) {
        addDisposable(mService.lessonRecommend(request.params()), observer);
    }

    /**
     * Calls that change data, such as lessonDel and lessonPublish, refresh no list themselves; a
     * caller that shows lessons must request them again after its observer reports success.
     */
    public void lessonDel(LessonDelRequest request, HandleErrorObserver observer) {
        addDisposable(mService.lessonDel(request.params()), observer);
    }

    public void lessonPublish(LessonPublishRequest request, HandleErrorObserver observer) {
        addDisposable(mService.lessonPublish(request.params()), observer);
    }

    public void lessonEdit(LessonEditRequest request, HandleErrorObserver observer) {
        addDisposable(mService.lessonEdit(request.params()), observer);
    }

    /**
     * getLessonSelectType takes a request, whereas getLessonTypeList below sends no parameters at
     * all.
     */
    public void getLessonSelectType(GetLessonSelectTypeRequest request, HandleErrorObserver observer) {
        addDisposable(mService.getLessonSelectType(request.params()), observer);
    }

    public void getLessonTypeList(HandleErrorObserver observer) {
        addDisposable(mService.getLessonTypeList(), observer);
    }

    /**
     * Creating, editing and deleting types are separate requests. Because calls are not sequenced,
     * a list refresh issued before the observer reports success may still return the old list.
     */
    public void createLessonType(LessonCreateTypeRequest request, HandleErrorObserver observer) {
        addDisposable(mService.createLessonType(request.params()), observer);
    }

    public void editLessonType(LessonEditTypeRequest request, HandleErrorObserver observer) {
        addDisposable(mService.editLessonType(request.params()), observer);
    }

    public void deleteLessonType(LessonDeleteTypeRequest request, HandleErrorObserver observer) {
        addDisposable(mService.deleteLessonType(request.params()), observer);
    }
}
