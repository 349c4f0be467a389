/*
 * Ids of the teachers that were deleted successfully.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class TeacherDeleteData {

    /*删除成功的教师id集合*/
    public ArrayList<Integer> ids;

}
