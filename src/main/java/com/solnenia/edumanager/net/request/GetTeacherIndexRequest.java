/*
 * Requests one page of teachers for a keyword, always sorted on sort_id in the direction given by
 * sort_index.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.Constant;
import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetTeacherIndexRequest extends MapParamsRequest {

    /**
     * string
     * <p>
     * 键词
     */
    public String search_value;

    /**
     * string
     * ASC DESC
     * 排序
     */
    public String sort_index;
    /**
     * asc
     */
    public static String ASC = "asc";
    /**
     * desc
     */
    public static String DESC = "desc";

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
        // The sort field is fixed and only the direction varies. A null sort_index is still sent
        // under its key.
        params.put("sort_field","sort_id");
        params.put("sort_index",sort_index);
    }
}
