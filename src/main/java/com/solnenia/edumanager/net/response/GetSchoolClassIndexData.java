/*
 * One page of ClassData rows, with the total count, page size and page number.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetSchoolClassIndexData {
    public ArrayList<ClassData> classes;
    public int counts;
    public int pagesize;
    public int page;
}
