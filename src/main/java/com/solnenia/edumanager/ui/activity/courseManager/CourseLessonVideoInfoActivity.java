/*
 * Info screen for a recorded-video lesson. It fills the base class's tab pager with four fragments
 * for the recorded sessions, the H5 course detail, the lecture materials and the exercises, each
 * built for the inherited lessonId.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import com.solnenia.edumanager.ui.adapter.TablayoutPagerAdapter;
import com.solnenia.edumanager.ui.fragment.courseManager.CourseLessonDetailH5Fragment;
import com.solnenia.edumanager.ui.fragment.courseManager.CourseLessonLectureFragment;
import com.solnenia.edumanager.ui.fragment.courseManager.CourseLessonTestFragment;
import com.solnenia.edumanager.ui.fragment.courseManager.CourseLessonVideoFragment;

public class CourseLessonVideoInfoActivity extends BaseCourseLessonInfoActivity {


    @Override
    protected void addFragment(TablayoutPagerAdapter adapter) {
        // Tabs appear in the order of these calls. The detail tab receives only lessonId; the
        // other three also get request_from.
        adapter.addFragment(CourseLessonVideoFragment.newInstance(lessonId, request_from), "录播课时");
        adapter.addFragment(CourseLessonDetailH5Fragment.newInstance(lessonId), "课程详情");
        adapter.addFragment(CourseLessonLectureFragment.newInstance(lessonId, request_from), "讲义素材");
        adapter.addFragment(CourseLessonTestFragment.newInstance(lessonId, request_from), "课后习题");
    }

    @Override
    protected int getCid() {
        // Returns the same constant on every call for the base class to use.
        return 26;
    }
}
