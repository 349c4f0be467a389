/*
 * Requests a lesson's chapter data by lesson id and source, and sends without_chapter as a numeric
 * flag.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetLessonClassHourRequest extends MapParamsRequest {

    //课程lesson/id
    public int id;
    /**
     * 添加时的来源：“@from=school” 或 “@from=resource”
     */
    public String request_from;
    /**
     * 章节详情：「1」=> 只返回章节；反之则返回章节以及旗下小节
     */
    public boolean without_chapter;


    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("request_from", request_from);
        // The boolean goes out as 1 or 0. It defaults to false, so it sends 0 unless set.
        if (without_chapter) {
            params.put("without_chapter", 1);
        } else {
            params.put("without_chapter", 0);
        }
    }
}
