/*
 * One exercise list entry, identified by its class-hour id and title.
 */
package com.solnenia.edumanager.net.response;

public class ExerciseListData {

    // 讲次id
    public int class_hour_id;

    // 讲次名称
    public String class_hour_title;
}
