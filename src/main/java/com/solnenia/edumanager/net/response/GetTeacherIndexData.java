/*
 * One page of TeacherData records; counts gives the total across all pages, not the size of this
 * page.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetTeacherIndexData {

    // 教师列表集合
    public ArrayList<TeacherData> teachers;

    // 教师总记录数
    public int counts;

    // 每页记录数
    public int pagesize;

    // 当前第几页
    public int page;
}
