/*
 * One lecture handout entry, with its id, title and url.
 */
package com.solnenia.edumanager.net.response;

public class LectureData {
    public int id;
    public String url;
    public String title;
}
