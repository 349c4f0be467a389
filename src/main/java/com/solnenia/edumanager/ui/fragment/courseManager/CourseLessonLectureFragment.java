/*
 * Lists a lesson's lectures. newInstance stores the lesson id and request source as arguments, and
 * init() reads them in onViewCreated and sets up a vertical list with its own
 * CourseLessonLectureAdapter. refreshView(), triggered by BaseFragment on resume or when the
 * fragment is shown, asks LessonPresenter for the lectures and hands them to the adapter. Unlike
 * in BaseCourseLessonFragment, the response list is used as it is, with no filtering.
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
import com.solnenia.edumanager.net.request.GetLessonLectureRequest;
import com.solnenia.edumanager.net.response.LessonLectureData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonLectureAdapter;
import com.solnenia.edumanager.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class CourseLessonLectureFragment extends BaseFragment {

    @BindView(R.id.rv_lecture)
    RecyclerView rvLecture;

    private CourseLessonLectureAdapter courseLessonLectureAdapter;
    private LessonPresenter lessonPresenter;
    private int lessonId;
    protected String request_from;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_lesson_lecture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Arguments survive the fragment being re-created by the system, which is why the values
     * travel in the bundle rather than in fields.
     */
    public static CourseLessonLectureFragment newInstance(int lessonId, String request_from){
        CourseLessonLectureFragment fragment = new CourseLessonLectureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putString("request_from", request_from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){
        lessonId = getArguments().getInt("lessonId");
        request_from = getArguments().getString("request_from");
        // Starts with an empty list, so the empty view shows until the first response arrives.
        courseLessonLectureAdapter = new CourseLessonLectureAdapter(new ArrayList<>());
        courseLessonLectureAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvLecture.getParent());
        rvLecture.setHasFixedSize(true);
        rvLecture.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvLecture.setAdapter(courseLessonLectureAdapter);
        // Created last in init(), which runs after the base class sets isCreated, so any refresh
        // finds the presenter ready.
        lessonPresenter = new LessonPresenter(this, getContext());
    }

    @Override
    protected void refreshView() {
        GetLessonLectureRequest request = new GetLessonLectureRequest();
        request.id = lessonId;
        request.request_from = request_from;
        lessonPresenter.getLessonLecture(request, new HandleErrorObserver<BaseResponse<LessonLectureData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonLectureData> response) {
                LessonLectureData data = response.getData();
                // A null body or a null lecture list keeps the items already shown. An empty list
                // replaces them and shows the empty view.
                if (data != null && data.lectures != null) {
                    courseLessonLectureAdapter.setNewData(data.lectures);
                }
            }
        });
    }
}
