/*
 * Sets whether a lesson is listed, sending its id and the publish flag as 1 or 0; the flag
 * defaults to false, so it sends 0 unless set.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class LessonPublishRequest extends MapParamsRequest {

    /**
     * 课程id
     */
    public int id;
    /**
     * boolean('0'=>下线课程 反之上架课程)
     */
    public boolean publish;

    @Override
    protected void putParams() {
        params.put("id", id);
        if (publish) {
            params.put("publish", 1);
        } else {
            params.put("publish", 0);
        }
    }
}
