/*
 * Returns the id of the school that was edited.
 */
package com.solnenia.edumanager.net.response;

public class SchoolEditData {

    // 学校id
    public int school_id;

}
