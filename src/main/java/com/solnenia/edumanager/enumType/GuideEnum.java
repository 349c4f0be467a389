/*
 * Pairs each guide step's string key with the drawable image shown for it; the enum is plain data
 * read through two getters and has no lookup methods.
 */
package com.solnenia.edumanager.enumType;

import com.solnenia.edumanager.R;

public enum GuideEnum {
    CHANGE_SCHOOL("guide_change_school", R.drawable.guide_change_school),
    CHECK_BASE_INFO("guide_check_base_info", R.drawable.guide_check_base_info),
    ENTRY_MANAGER("guide_entry_manager", R.drawable.guide_entry_manager),
    COURSE_LIB_SLIDESLIP("guide_course_lib_slideslip", R.drawable.guide_course_lib_slideslip),
    TEACHER_SLIDESLIP("guide_teacher_slideslip", R.drawable.guide_teacher_slideslip),
    FILTER("guide_filter", R.drawable.guide_filter),
    SEARCH("guide_search", R.drawable.guide_search);

    private String name;
    private int resId;


    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Every constant passes a key that matches its drawable's resource name, but nothing here
     * enforces that pairing, so a new entry must keep the two in step by hand.
     */
    GuideEnum(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
