/*
 * One page of lessons, plus the total count, page size and page number.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetLessonIndexData {
    public int counts;
    public int pagesize;
    public int page;
    public ArrayList<LessonData> lessons;
}
