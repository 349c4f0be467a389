/*
 * Requests one page of the student list for a keyword, with optional filters; the page size comes
 * from Constant.PAGE_SIZE.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.HashMap;

public class GetStudentIndexRequest extends MapParamsRequest {

    /**
     * string
     * <p>
     * 键词
     */
    public String search_value;

    /**
     * int
     * <p>
     * 当前页码
     */
    public int page;

    public HashMap<String, String> screen;

    @Override
    protected void putParams() {
        params.put("search_value", search_value);
        params.put("page", page);
        params.put("pagesize", Constant.PAGE_SIZE);
        // screen is serialized to JSON only when it is non-null and non-empty.
        if (screen!=null&&!screen.isEmpty()) {
            params.put("screen", GsonUtil.toJsonStr(screen));
        }

    }
}
