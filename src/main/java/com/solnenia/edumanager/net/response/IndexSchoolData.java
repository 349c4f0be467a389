/*
 * The current school id, held here as a string, plus the list of schools.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class IndexSchoolData {

    // 当前学校id
    public String school_id;

    // 学校列表集合
    public ArrayList<SchoolData> schools;

}
