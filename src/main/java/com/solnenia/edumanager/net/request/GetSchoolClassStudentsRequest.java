/*
 * Requests one page of a class's students for a keyword, with optional filters; the page size
 * comes from Constant.PAGE_SIZE.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.HashMap;

public class GetSchoolClassStudentsRequest extends MapParamsRequest {

    /**
     * 班级id
     */
    public int class_id;
    /**
     * string
     * <p>
     * 键词
     */
    public String search_value;


    public HashMap<String, String> screen;

    /**
     * int
     * <p>
     * 当前页码
     */
    public int page;

    @Override
    protected void putParams() {

        params.put("class_id", class_id);
        // A null keyword is sent as "" rather than null.
        params.put("search_value", TextUtils.isEmpty(search_value) ? "" : search_value);
        params.put("page", page);
        params.put("pagesize", Constant.PAGE_SIZE);
        // screen is sent as JSON only when it has entries.
        if (screen!=null&&!screen.isEmpty()) {
            params.put("screen", GsonUtil.toJsonStr(screen));
        }
    }
}
