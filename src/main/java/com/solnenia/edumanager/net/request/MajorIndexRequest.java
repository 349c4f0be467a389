/*
 * Requests one page matching search_value, with the page size fixed by Constant.PAGE_SIZE; no
 * filter map is sent.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.net.base.MapParamsRequest;

public class MajorIndexRequest extends MapParamsRequest {

    public String search_value;
    /**
     * int
     * <p>
     * 当前页码
     */
    public int page;

    @Override
    protected void putParams() {
        params.put("search_value", search_value);
        params.put("page", page);
        params.put("pagesize", Constant.PAGE_SIZE);
    }
}
