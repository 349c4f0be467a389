/*
 * Lesson constants: string tags for where a lesson came from, and int codes for recommendation,
 * live or recorded broadcast state, review and publishing state, and lesson type.
 */
package com.solnenia.edumanager.enumType;

public interface LessonEnum {
    /**
     * These two source tags are Strings while every other constant here is an int, so they must be
     * compared with equals rather than ==.
     */
    String FROM_LESSON_RESLIB = "zx";
    String FROM_LESSON_MANAGER = "local";

    int LESSON_RECOMMEND = 1;
    int LESSON_NO_RECOMMEND = 0;

    int STATUS_VIDEO = -1;  //录播
    int STATUS_NO_LIVE = 0; //未直播
    int STATUS_LIVING = 1;  //直播中
    int STATUS_LIVED = 2;   //直播结束
    int STATUS_NO_VIDEO = 3;    //未录播

    int LESSON_STATUS_NO_AUDIT = 1; //待审核
    int LESSON_STATUS_AUDIT = 2;    //审核中
    int LESSON_STATUS_PASS = 3; //审核通过
    int LESSON_STATUS_NO_PUBLISH = 4;   //未发布
    int LESSON_STATUS_PUBLISH = 5;  //已发布
    int LESSON_STATUS_NO_PASS = 6;  //未通过审核
    int LESSON_STATUS_UNSHELVE = 7; //已下架

    int LESSON_TYPE_VIDEO = 26;
    int LESSON_TYPE_LIVE = 52;

}
