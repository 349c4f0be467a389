/*
 * Requests teachers that match a name keyword; search_value is the only parameter and may be null.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetTeacherAllRequest extends MapParamsRequest {

    /**
     * string
     * <p>
     * 搜索名字
     */
    public String search_value;

    @Override
    protected void putParams() {
        params.put("search_value", search_value);
    }
}
