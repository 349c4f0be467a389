/*
 * Ids of the students successfully removed from a class.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class SchoolClassRemoveStudentData {

    /*剔除成功学生id集合*/
    public ArrayList<Integer> ids;

}
