/*
 * Maps search prefix type keys to the Chinese labels shown for them. getEnumByType turns a key
 * back into its constant, giving null for an empty or unknown key.
 */
package com.solnenia.edumanager.enumType;

import android.text.TextUtils;

public enum PrefixSearchEnum {
    TEACHER("teacher", "讲师"),
    SCHOOL_LESSON("school_lesson", "课程名称 "),
    STUDENT_UNAME("student_uname", "真实姓名"),
    STUDENT_TEL("student_tel", "手机号"),
    OPERATOR_UNAME("operator_uname", "操作人员"),

    CLASS_NAME("class_name", "班级名称"),
    HEAD_TEACHER("head_teacher", "班主任"),
    MAJOR("major", "专业");

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Parameters arrive as key then label, the reverse of the field order, so new constants must
     * list the type key first.
     */
    PrefixSearchEnum(String type, String name) {
        this.name = name;
        this.type = type;
    }

    public static PrefixSearchEnum getEnumByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        for (PrefixSearchEnum pse : values()) {
            // The match is exact and case-sensitive, so "Teacher" does not find TEACHER, whose key
            // is "teacher".
            if (pse.getType().equals(type)) {
                return pse;
            }
        }
        return null;
    }
}
