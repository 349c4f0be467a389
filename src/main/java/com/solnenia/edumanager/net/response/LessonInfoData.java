/*
 * Lesson detail that extends LessonData with md_url, mdpwd and three levels of type.
 */
package com.solnenia.edumanager.net.response;

public class LessonInfoData extends LessonData {

    public String md_url;
    public String mdpwd;
    public int types_first;
    public int types_second;
    public int types_third;

}
