/*
 * Result of adding a resource lesson to the school: the new lesson id and the mapping id.
 */
package com.solnenia.edumanager.net.response;

public class ResourceAddToSchoolLessonData {

    // 新创建的课程id
    public int id;

    // 学校课程和主站课程映射关系id
    public int slid;

}
