/*
 * Builds a paged student search for adding students to a class. The page size comes from
 * Constant.PAGE_SIZE rather than from a field.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.HashMap;

public class StudentSearchForAddClassStudentRequest extends MapParamsRequest {

    // 搜索删选
    public HashMap<String, String> screen;
    // 班级id
    public int class_id;
    // 页数
    public int page;
    // 搜索值
    public String search_value;

    @Override
    protected void putParams() {
        params.put("search_value", search_value);
        params.put("class_id", class_id);
        params.put("page", page);
        params.put("pagesize", Constant.PAGE_SIZE);
        // Filters are sent as a JSON string, and only when present; a null or empty map leaves out
        // the "screen" parameter.
        if (screen != null && !screen.isEmpty()) {
            params.put("screen", GsonUtil.toJsonStr(screen));
        }
    }

}
