/*
 * One page of students found for adding to a class, with paging counts.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class StudentSearchForAddClassStudentData {
    public ArrayList<StudentData> students;
    public int counts;
    public int pagesize;
    public int page;
}
