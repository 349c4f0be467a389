/*
 * One page of StudentData records; counts is the total across all pages, not the size of this
 * page.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetStudentIndexData {
    // 学生列表集合
    public ArrayList<StudentData> students;

    // 学生总记录数
    public int counts;

    // 每页记录数
    public int pagesize;

    // 当前第几页
    public int page;
}
