package com.solnenia.edumanager.net.response;

import java.io.Serializable;

/**
 * Serializable teacher row; photo_id is the icon id and photo its image.
 */
public class TeacherData implements Serializable {

    // 教师id
    public int id;

    // 教师名称
    public String name;

    // 教师描述
    public String content;

    // 教师图标id
    public int photo_id;

    // 教师图标
    public String photo;

    // 教师属性
    public int flag;

    // 显示隐藏
    public int show;

    // 排序
    public int sort_id;

    // 教师联系手机号
    public String tel;

    public long updated_at;
}
