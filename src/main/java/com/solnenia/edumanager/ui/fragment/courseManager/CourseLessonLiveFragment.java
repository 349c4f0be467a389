/*
 * A class-hour list that only packs the lesson id and request source into the arguments and
 * supplies a CourseLessonLiveAdapter. Loading and chapter filtering are left to
 * BaseCourseLessonFragment.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnenia.edumanager.ui.adapter.courseManager.CourseLessonLiveAdapter;

import java.util.ArrayList;

public class CourseLessonLiveFragment extends BaseCourseLessonFragment {

    public static CourseLessonLiveFragment newInstance(int lessonId, String request_from){
        CourseLessonLiveFragment fragment = new CourseLessonLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putString("request_from", request_from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getadpter() {
        return new CourseLessonLiveAdapter(new ArrayList<>());
    }
}
