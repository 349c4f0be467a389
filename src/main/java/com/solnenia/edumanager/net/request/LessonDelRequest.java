/*
 * Deletes the lesson with the given id, which is the only parameter.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class LessonDelRequest extends MapParamsRequest {

    /**
     * 要删除的课程id
     */
    public int id;


    @Override
    protected void putParams() {
        params.put("id", id);
    }
}
