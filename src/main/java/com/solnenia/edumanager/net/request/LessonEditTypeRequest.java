/*
 * Renames a category node by sending its id and the new title; both keys are always sent, and
 * title is sent even when null.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class LessonEditTypeRequest extends MapParamsRequest {

    /**
     * category 要修改的节点id
     */
    public int id;
    /**
     * category 修改名
     */
    public String title;

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("title", title);
    }
}
