/*
 * Top-level list of lesson types, each of which may nest children in more.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class LessonTypeListData {
    public ArrayList<LessonTypeData> types;
}
