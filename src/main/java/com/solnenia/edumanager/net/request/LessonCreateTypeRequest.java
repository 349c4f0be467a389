/*
 * Creates a category node titled title under parent fid; both keys are always sent.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class LessonCreateTypeRequest extends MapParamsRequest {

    /**
     * category 父节点id，0为根节点
     */
    public int fid;
    /**
     * category 标题名
     */
    public String title;


    @Override
    protected void putParams() {
        params.put("fid", fid);
        params.put("title", title);
    }
}
