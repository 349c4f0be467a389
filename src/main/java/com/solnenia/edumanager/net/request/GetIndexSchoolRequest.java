/*
 * Sends default_school_id as its only parameter; the value stays 0 unless the caller sets it.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetIndexSchoolRequest extends MapParamsRequest {


    public int default_school_id = 0;


    @Override
    protected void putParams() {

        params.put("default_school_id", default_school_id);
    }
}
