/*
 * Class hours of one lesson, grouped by chapter. Each ClassHours holds a chapter id and name with
 * its ClassHourItem list, and each item links a video and a live schedule.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class LessonClassHourData {
    public int lesson_id;
    public ArrayList<ClassHours> class_hours;

    /**
     * Live times arrive both as a date string and as start and end longs.
     */
    public static class ClassHourItem {

        // 课程讲次id
        public int id;

        // 视频时长
        public String video_time;

        // 课程名称
        public String title;

        // 课程关联视频id
        public int video_id;

        // 所属章节id
        public int map_chapter_id;

        // 所属栏目id
        public int fid;

        // 直播时间 date
        public String live_time;

        // 直播开始时间
        public long live_time_start;

        // 直播结束时间
        public long live_time_end;

        // 当前直播状态
        public int live_status;
    }

    public static class ClassHours {

        // 讲次所属章节id
        public int chapter_id;

        // 讲次所属章节名称
        public String chapter_name;

        // 讲次列表
        public ArrayList<ClassHourItem> items;
    }
}
