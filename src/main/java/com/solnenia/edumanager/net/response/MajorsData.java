/*
 * One major, with its type, lesson count and last update time.
 */
package com.solnenia.edumanager.net.response;

public class MajorsData {

    public int id;
    public String title;
    public int type_id;
    public String type_name;
    public int lesson_count;
    public long updated_at;

}
