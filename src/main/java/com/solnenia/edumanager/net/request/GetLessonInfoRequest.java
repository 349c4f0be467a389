/*
 * Requests a lesson's details by id and source, and sends without_types as a numeric flag.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetLessonInfoRequest extends MapParamsRequest {

    //课程lesson/id
    public int id;
    /**
     * 添加时的来源：“@from=school” 或 “@from=resource”
     */
    public String request_from;
    /**
     * 是否显示分类：「1」=> 不显示；反之显示
     */
    public boolean without_types;


    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("request_from", request_from);
        // The boolean goes out as 1 or 0, and it defaults to false, so an unset field sends 0.
        if (without_types) {
            params.put("without_types", 1);
        } else {
            params.put("without_types", 0);
        }
    }
}
