package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

/**
 * Base lesson row; prices are floats, and each status comes as display text plus a numeric tag.
 */
public class LessonData {

    //id
    public int id;

    //课程标题
    public String title;

    //所属分类id
    public int cid;

    //图像对应id
    public int photo_id;

    //图像地址
    public String photo;

    //课程原价
    public float market_price;

    //课程价格
    public float price;

    //课程规格
    public String guige;

    //内容描述
    public String content;

    // 购买限制时间
    public long limits;

    // 教师列表
    public ArrayList<TeacherData> teachers;

    public int type_id;
    public String type_name;

    // 课程标签
    public int flag;

    // 课程类型
    public String source_from;

    /**
     * source_from_tag is paired with source_from, and both are strings, unlike the int status
     * tags.
     */
    public String source_from_tag;

    public int sort_id;

    // 课程状态
    public String lesson_status;

    // 课程状态标识
    public int lesson_status_tag;

    // 课程审核状态
    public String audit_status;

    // 课程审核状态标识
    public int audit_status_tag;

    // 购买人数
    public int buyer_count;
}
