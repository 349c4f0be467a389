/*
 * Requests one page of open-lesson records for a keyword, with optional filters; the page size
 * always comes from Constant.PAGE_SIZE.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.HashMap;

public class GetOpenLessonRecordRequest extends MapParamsRequest {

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

    /**
     * 筛选条件，转为JSON字符串后提交
     */
    public HashMap<String, String> screen;

    @Override
    protected void putParams() {
        params.put("search_value", search_value);
        params.put("page", page);
        params.put("pagesize", Constant.PAGE_SIZE);
        // screen is serialized to JSON only when it is non-null and non-empty; otherwise no screen
        // key is sent.
        if (screen!=null&&!screen.isEmpty()) {
            params.put("screen", GsonUtil.toJsonStr(screen));
        }
    }
}
