/*
 * Defines a two-level main menu: three groups with fid 0, and leaf entries whose fid is the id of
 * their group, each with a display label, a tag string and an optional drawable. Callers find an
 * entry with getEnumById and ask getEnable whether it is usable, which depends only on whether a
 * drawable was supplied.
 */
package com.solnenia.edumanager.enumType;

import androidx.annotation.DrawableRes;

import com.solnenia.edumanager.R;

public enum MainMenuEnum {
    ORGAN(1, "机构管理", 0, "organ"),
    COURSE(2, "课程管理", 0, "course"),
    EDU(3, "教务管理", 0, "edu"),

    /**
     * Leaf ids follow the pattern group id times ten plus position, e.g. 22 sits under COURSE (id
     * 2). This entry has no drawable, so like the three groups it reports as disabled.
     */
    ORGAN_NEWS(11, "资讯管理", 1, "organ_news"),
    ORGAN_INFO(12, "机构资料", 1, "organ_info", R.drawable.icon_main_organ_lib),

    COURSE_MAJOR(21, "专业分类", 2, "course_type", R.drawable.icon_main_major_manager),
    COURSE_LESSON(22, "课程管理", 2, "course_lesson", R.drawable.icon_main_lesson_manager),
    COURSE_TEACHER(23, "讲师管理", 2, "course_teacher", R.drawable.icon_main_teacher_manager),
    COURSE_LESSON_LIB(24, "课程资源库", 2, "course_lesson_lib", R.drawable.icon_main_lesson_lib_manager),

    EDU_STUDENT(31, "学员管理", 3, "edu_student", R.drawable.icon_main_student_manager),
    EDU_CLASS(32, "班级管理", 3, "edu_class", R.drawable.icon_main_class_manager),
    EDU_OPEN_RECORD(33, "开通记录", 3, "edu_open_record", R.drawable.icon_main_open_record),
    EDU_STUDENT_CHANGE_SCHOOL(34, "学员换区", 3, "edu_student_change_school", R.drawable.icon_main_student_change_school),

    /**
     * The lone semicolon ends the constant list, letting every entry above keep a trailing comma
     * so new ones can be added without editing the previous line.
     */
    ;

    /**
     * -1 is the marker for no icon; any real drawable id is taken as enabled.
     */
    @DrawableRes
    private int resId;
    private String name;
    private int id;
    private int fid;
    private String tag;

    @DrawableRes
    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getFid() {
        return fid;
    }

    public String getTag() {
        return tag;
    }

    MainMenuEnum(int id, String name, int fid, String tag, @DrawableRes int resId) {
        this.id = id;
        this.name = name;
        this.fid = fid;
        this.tag = tag;
        this.resId = resId;
    }

    /**
     * The third argument is stored as fid. Entries built here get resId -1, which
     * getEnable treats as disabled.
     */
    MainMenuEnum(int id, String name, int fid, String tag) {
        this(id, name, fid, tag, -1);
    }

    /**
     * Linear scan over values(); returns the first entry with that id, or null when none matches,
     * e.g. for 4 or 0.
     */
    public static MainMenuEnum getEnumById(int id) {
        for (MainMenuEnum mme : values()) {
            if (mme.getId() == id) {
                return mme;
            }
        }
        return null;
    }

    /**
     * True for each entry built with the five-argument constructor; false for ORGAN, COURSE, EDU
     * and ORGAN_NEWS, whose resId is -1.
     */
    public static boolean getEnable(MainMenuEnum mme) {
        return mme.getResId() == -1 ? false : true;
    }
}
