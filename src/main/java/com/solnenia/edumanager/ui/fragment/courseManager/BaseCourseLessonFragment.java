/*
 * A shared list screen for a lesson's class hours, where subclasses supply only the adapter
 * through getadpter(). This class reads the lesson id and request source from the arguments, sets
 * up the vertical list, and loads data in refreshView(). init() runs from onViewCreated after the
 * base class marks the view created, so the presenter and adapter exist before any refresh that
 * BaseFragment triggers.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetLessonClassHourRequest;
import com.solnenia.edumanager.net.response.LessonClassHourData;
import com.solnenia.edumanager.presenter.LessonPresenter;
import com.solnenia.edumanager.ui.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class BaseCourseLessonFragment extends BaseFragment {

    @BindView(R.id.rv_course)
    RecyclerView rvCourse;

    private BaseQuickAdapter baseQuickAdapter;
    private LessonPresenter lessonPresenter;
    /**
     * Read from the "lessonId" and "request_from" arguments that a subclass's newInstance puts in,
     * as CourseLessonLiveFragment does.
     */
    protected int lessonId;
    protected String request_from;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_course_lesson, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        lessonId = getArguments().getInt("lessonId");
        request_from = getArguments().getString("request_from");

        // The adapter comes from the subclass, so each subclass decides how items are rendered.
        // The empty view shows whenever the list holds no items.
        baseQuickAdapter = getadpter();
        baseQuickAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvCourse.getParent());
        rvCourse.setHasFixedSize(true);
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCourse.setAdapter(baseQuickAdapter);

        lessonPresenter = new LessonPresenter(this, getContext());

        rvCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets 10dp of space below it, converted to pixels for the current
                // screen density.
                outRect.bottom = DensityUtil.dip2px(getContext(), 10.0F);
            }
        });
    }

    @Override
    protected void refreshView() {
        GetLessonClassHourRequest request = new GetLessonClassHourRequest();
        request.id = lessonId;
        request.request_from = request_from;
        request.without_chapter = true;
        lessonPresenter.getLessonClassHour(request, new HandleErrorObserver<BaseResponse<LessonClassHourData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonClassHourData> response) {
                LessonClassHourData data = response.getData();
                // A null response body or a null class-hour list leaves the current items
                // untouched.
                if (data != null && data.class_hours != null) {
                    ArrayList items = new ArrayList<>();
                    if(data.class_hours.size() > 0){
                        for (LessonClassHourData.ClassHours classHours : data.class_hours) {
                            // Only groups with chapter_id -1 contribute. For example, groups with
                            // chapter ids -1, 3 and -1 yield the items of the first and third
                            // groups, concatenated in order. An empty result shows the empty view.
                            if(classHours.chapter_id == -1 && classHours.items != null){
                                items.addAll(classHours.items);
                            }
                        }
                    }
                    baseQuickAdapter.setNewData(items);
                }
            }
        });
    }

    protected abstract BaseQuickAdapter getadpter();
}
