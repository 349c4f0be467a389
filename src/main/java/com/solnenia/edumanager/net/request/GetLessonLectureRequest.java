/*
 * Requests a lesson's lecture data by lesson id and request_from. Both keys are always sent, and
 * request_from is sent even when null.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetLessonLectureRequest extends MapParamsRequest {

    /**
     * 课程id
     */
    public int id;

    /**
     * 添加时的来源：“@from=school” 或 “@from=resource”
     */
    public String request_from;

    @Override
    protected void putParams() {

        params.put("id", id);
        params.put("request_from", request_from);
    }
}
