/*
 * Sets or clears a lesson's recommendation, sending its id and flag as 1 or 0; flag defaults to
 * false, so it sends 0 unless set.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class LessonRecommendRequest extends MapParamsRequest {

    /**
     * 课程id
     */
    public int id;
    /**
     * boolean('0'=>取消推荐 反之推荐)
     */
    public boolean flag;

    @Override
    protected void putParams() {
        params.put("id", id);
        if (flag) {
            params.put("flag", 1);
        } else {
            params.put("flag", 0);
        }
    }
}
