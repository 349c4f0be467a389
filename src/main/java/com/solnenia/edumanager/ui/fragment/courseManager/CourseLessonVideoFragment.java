/*
 * Lists a lesson's videos by supplying only a video adapter to BaseCourseLessonFragment.
 * newInstance stores the lesson id and request source in the arguments bundle, using the same keys
 * as the exercise fragment.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonVideoAdapter;

import java.util.ArrayList;

public class CourseLessonVideoFragment extends BaseCourseLessonFragment {
    public static CourseLessonVideoFragment newInstance(int lessonId,String requst_from) {
        CourseLessonVideoFragment courseLessonVideoFragment = new CourseLessonVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putString("request_from",requst_from);
        courseLessonVideoFragment.setArguments(bundle);
        return courseLessonVideoFragment;
    }

    @Override
    protected BaseQuickAdapter getadpter() {
        return new CourseLessonVideoAdapter(new ArrayList<>());
    }
}
