/*
 * One page of lesson-opening records, with the total count, page number and page size.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetOpenLessonRecordData {
    public int counts;
    public int page;
    public int pagesize;
    public ArrayList<OpenLessonRecordData> records;
}
