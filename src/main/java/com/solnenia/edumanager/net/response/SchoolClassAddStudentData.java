/*
 * Ids of the students added to a class.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class SchoolClassAddStudentData {

    /*学生id集合*/
    public ArrayList<Integer> ids;

}
