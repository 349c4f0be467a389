/*
 * Shows one lesson's exercises in a vertical list. newInstance puts the lesson id and request
 * source into the arguments, and onViewCreated runs init, which reads them back, builds the
 * adapter and its empty view, and creates the presenter. refreshView then sends both values in a
 * GetLessonExerciseRequest and puts the returned exercises into the adapter. It uses
 * lessonPresenter and lessonId, so it depends on init having run first.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetLessonExerciseRequest;
import com.solnenia.edumanager.net.response.LessonExerciseData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonTestAdapter;
import com.solnenia.edumanager.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class CourseLessonTestFragment extends BaseFragment {
    @BindView(R.id.rv_exercise)
    RecyclerView rvExercise;
    /**
     * Read from the arguments in init and sent as the request's id.
     */
    private int lessonId;

    private CourseLessonTestAdapter courseLessonTestAdapter;
    private LessonPresenter lessonPresenter;
    /**
     * Passed unchanged into each exercise request.
     */
    protected String request_from;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_lesson_test, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The values go into the arguments bundle, which Android keeps when it re-creates the
     * fragment; the keys must match the ones init reads.
     */
    public static CourseLessonTestFragment newInstance(int lessonId,String requst_from) {
        CourseLessonTestFragment courseLessonTestFragment = new CourseLessonTestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putString("request_from",requst_from);
        courseLessonTestFragment.setArguments(bundle);
        return courseLessonTestFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // getArguments() is null unless the fragment was built through newInstance.
        lessonId = getArguments().getInt("lessonId");

        request_from = getArguments().getString("request_from");

        courseLessonTestAdapter = new CourseLessonTestAdapter(new ArrayList<>());
        // The empty layout is placed in the RecyclerView's parent and is shown while the adapter
        // holds no items.
        courseLessonTestAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvExercise.getParent());
        rvExercise.setHasFixedSize(true);
        rvExercise.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvExercise.setAdapter(courseLessonTestAdapter);

        // Created last; refreshView calls it for every request.
        lessonPresenter = new LessonPresenter(this, getContext());
    }

    @Override
    protected void refreshView() {
        GetLessonExerciseRequest getLessonExerciseRequest = new GetLessonExerciseRequest();
        getLessonExerciseRequest.id = lessonId;
        getLessonExerciseRequest.request_from = request_from;
        lessonPresenter.getLessonExercise(getLessonExerciseRequest, new HandleErrorObserver<BaseResponse<LessonExerciseData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonExerciseData> data) {
                LessonExerciseData lessonExerciseData = data.getData();
                // A missing payload or exercise list leaves whatever the adapter already shows.
                if (lessonExerciseData == null || lessonExerciseData.exercises == null) {
                    return;
                }
                // setNewData replaces the whole list rather than appending to it.
                courseLessonTestAdapter.setNewData(lessonExerciseData.exercises);
            }
        });
    }
}
