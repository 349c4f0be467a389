/*
 * Dashboard statistics for a school, pairing current figures with overall totals for questions,
 * lessons, users and classes, plus chart data for user growth.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;
import java.util.HashMap;

public class IndexData {

    // 用户增量
    public Echarts echarts;

    // 用户提问数
    public int user_qa;

    // 直播课时
    public int live_lesson;

    // 学校id
    public int school_id;

    // 总用户提问数
    public int all_user_qa;

    // 录播课时数
    public int record_lesson;

    // 总课程数量
    public int all_lesson;

    // 总用户数
    public int all_user;

    // 班级数量
    public int class_num;

    // 总班级数量
    public int all_class;

    /**
     * Chart data held as a map from float to float, together with a separate list of keys.
     */
    public static class Echarts {
        public HashMap<Float, Float> map;
        public ArrayList<Float> keys;
    }
}
