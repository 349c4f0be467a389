/*
 * One page of GetResourceLessonData entries, with the total count, page size and current page.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetResourceLessonsData {

    // 课程总数
    public int counts;

    // 每页显示个数
    public int pagesize;

    // 当前第几页
    public int page;

    // 课程列表
    public ArrayList<GetResourceLessonData> lessons;

}
