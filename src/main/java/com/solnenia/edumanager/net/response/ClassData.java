/*
 * One row in a class list, with its head teacher, type, learning rate and start and end times.
 */
package com.solnenia.edumanager.net.response;

public class ClassData {

    public int id;

    public String name;

    public int student_counts;

    public String head_teacher;

    public int type_id;

    public String type_name;

    // 上课模式
    public int status;

    public float learn_rate;

    public long start_time;

    public long end_time;

}
