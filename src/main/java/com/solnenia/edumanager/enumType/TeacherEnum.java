/*
 * Int flags for a teacher's visibility and recommendation, each 0 off, 1 on.
 */
package com.solnenia.edumanager.enumType;

public interface TeacherEnum {
    int TEACHER_NO_SHOW = 0;    //不显示
    int TEACHER_SHOW = 1;   //显示

    int TEACHER_NO_RECOMMEND = 0;   //不推荐
    int TEACHER_RECOMMEND = 1;  //推荐
}
