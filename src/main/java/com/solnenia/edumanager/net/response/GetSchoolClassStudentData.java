/*
 * Response holding the students of a class as a single list, with no paging fields.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetSchoolClassStudentData {
    public ArrayList<StudentData> students;
}
