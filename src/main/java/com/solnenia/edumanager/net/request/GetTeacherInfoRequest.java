/*
 * Requests one teacher's details and sends only the id.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetTeacherInfoRequest extends MapParamsRequest {

    /**
     * int
     * <p>
     * teacher.id
     */
    public int id;

    @Override
    protected void putParams() {
        params.put("id", id);
    }
}
