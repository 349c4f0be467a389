/*
 * Outcome of deleting lessons: the ids involved, plus one result per lesson giving its title, a
 * numeric del_status and a failure reason.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class LessonDeleteTypeData {

    // 删除信息集合
    public ArrayList<DeleteResultData> result;

    // 课程id集合
    public ArrayList<Integer> ids;

    public static class DeleteResultData {

        // 当前课程id
        public int id;

        // 课程名称
        public String title;

        // 删除结果
        public int del_status;

        // 失败原因
        public String reason;
    }
}
