/*
 * Carries the id of the edited lesson.
 */
package com.solnenia.edumanager.net.response;

public class LessonEditData {

    // 课程id
    public int id;

}
