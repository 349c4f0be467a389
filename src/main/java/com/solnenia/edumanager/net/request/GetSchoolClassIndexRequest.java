/*
 * Requests one page of classes filtered by keyword, status and optional screen filters; the page
 * size comes from Constant.PAGE_SIZE.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.HashMap;

public class GetSchoolClassIndexRequest extends MapParamsRequest {

    /**
     * string
     * <p>
     * 键词
     */
    public String search_value;

    /**
     * 班级状态
     */
    public int status;

    public HashMap<String, String> screen;

    /**
     * int
     * <p>
     * 当前页码
     */
    public int page;

    @Override
    protected void putParams() {

        // A null or empty keyword is sent as "", so this key always carries a non-null value.
        params.put("search_value", TextUtils.isEmpty(search_value) ? "" : search_value);
        params.put("status", status);
        params.put("page", page);
        params.put("pagesize", Constant.PAGE_SIZE);
        // screen is sent as JSON only when it has entries.
        if (screen!=null&&!screen.isEmpty()) {
            params.put("screen", GsonUtil.toJsonStr(screen));
        }
    }
}
