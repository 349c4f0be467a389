/*
 * One lesson-opening record, naming the user, class, order and operator; lessons arrives as a
 * single string.
 */
package com.solnenia.edumanager.net.response;

public class OpenLessonRecordData {

    public String uname;
    public String tel;
    public String class_name;
    public int order_id;
    public long open_time;
    public String lessons;
    public int operater_id;
    public int class_id;
    public int id;
    public String operater_name;
}
