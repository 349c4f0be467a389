/*
 * Sends a single id, the parent node id, which stays 0 unless set.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetLessonSelectTypeRequest extends MapParamsRequest {

    //父节点id
    public int id = 0;

    @Override
    protected void putParams() {
        params.put("id", id);
    }
}
