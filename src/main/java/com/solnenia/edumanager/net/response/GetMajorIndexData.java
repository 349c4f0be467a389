/*
 * One page of majors, with the total count, page size and page number.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetMajorIndexData {
    public ArrayList<MajorsData> majors;
    public int counts;
    public int pagesize;
    public int page;
}
