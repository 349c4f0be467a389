/*
 * Response holding every teacher at once in one list, with no paging fields.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetTeacherAllData {

    public ArrayList<TeacherData> teachers;

}
