/*
 * Full details of one class: its mode, number, QQ, major and type names, time span, head teacher
 * name, and the lessons assigned to it.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetSchoolClassInfoData {
    // 班级id
    public int class_id;
    // 班级名称
    public String class_name;
    // 上课模式
    public int class_mode;
    public long class_num;
    public String class_qq;
    public String class_major_name;
    public String class_type_name;
    public long class_start_time;
    public long class_end_time;
    public String class_head_teacher_name;
    public ArrayList<LessonData> class_lessons;
}
