/*
 * Fills the base lesson info screen with three tabs: live lesson periods and handout material,
 * both built from lessonId and request_from, plus an H5 course detail page built from lessonId
 * alone. The cid reported to the base screen is fixed at 52.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import com.solnenia.edumanager.ui.adapter.TablayoutPagerAdapter;
import com.solnenia.edumanager.ui.fragment.courseManager.CourseLessonDetailH5Fragment;
import com.solnenia.edumanager.ui.fragment.courseManager.CourseLessonLectureFragment;
import com.solnenia.edumanager.ui.fragment.courseManager.CourseLessonLiveFragment;

public class CourseLessonLiveInfoActivity extends BaseCourseLessonInfoActivity {

    @Override
    protected void addFragment(TablayoutPagerAdapter tablayoutPagerAdapter) {
        tablayoutPagerAdapter.addFragment(CourseLessonLiveFragment.newInstance(lessonId, request_from), "直播课时");
        tablayoutPagerAdapter.addFragment(CourseLessonDetailH5Fragment.newInstance(lessonId), "课程详情");
        tablayoutPagerAdapter.addFragment(CourseLessonLectureFragment.newInstance(lessonId, request_from), "讲义素材");
    }

    @Override
    protected int getCid() {
        return 52;
    }

}
