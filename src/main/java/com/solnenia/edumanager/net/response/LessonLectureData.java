/*
 * The lecture handouts of one lesson, keyed by its lesson_id.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class LessonLectureData {
    public int lesson_id;
    public ArrayList<LectureData> lectures;
}
