/*
 * Requests one class's details and sends only its id.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetSchoolClassInfoRequest extends MapParamsRequest {

    /**
     * 班级id
     */
    public int id;

    @Override
    protected void putParams() {
        params.put("id", id);
    }
}
