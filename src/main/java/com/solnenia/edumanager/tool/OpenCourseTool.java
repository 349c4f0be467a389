/*
 * Opens the detail screen for a lesson without any permission check. If cid equals
 * LessonEnum.LESSON_TYPE_VIDEO it goes to the video screen, and any other cid goes to the live
 * screen. The lesson id is passed as "lid" and the caller's request_from tag is passed unchanged.
 */
package com.solnenia.edumanager.tool;

import android.content.Context;
import android.content.Intent;

import com.solnenia.edumanager.enumType.LessonEnum;
import com.solnenia.edumanager.net.response.LessonData;
import com.solnenia.edumanager.ui.activity.courseManager.CourseLessonLiveInfoActivity;
import com.solnenia.edumanager.ui.activity.courseManager.CourseLessonVideoInfoActivity;

/**
 * 打开课程的类
 */
public class OpenCourseTool {
    private Context context;

    public OpenCourseTool(Context context){
        this.context = context;
    }

    /**
     * 打开课程 不做权限校验
     * @param lessonData
     * @param request_from
     */
    public void openLesson(LessonData lessonData, String request_from){
        Intent intent = new Intent();
        // Only the video type is tested, so every non-video cid, including unexpected values,
        // opens the live screen.
        if(lessonData.cid == LessonEnum.LESSON_TYPE_VIDEO){ // 打开视频课程
            intent.setClass(context, CourseLessonVideoInfoActivity.class);
        } else {
            intent.setClass(context,CourseLessonLiveInfoActivity.class); // 打开直播课程
        }
        intent.putExtra("lid",lessonData.id);
        intent.putExtra("request_from",request_from);
        context.startActivity(intent);
    }
}
