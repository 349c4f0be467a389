/*
 * Per-student outcomes of a school assignment, each pairing a student id with a status string.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class SetStudentSchoolData {

    public ArrayList<SetStudentSchoolResults> results;

    public class SetStudentSchoolResults{
        // 学生id
        public int id;
        // 状态
        public String status;
    }
}
