/*
 * Adds the resource with the given id as a school lesson with a price and a lesson type. Every
 * field is sent even when unset, so unset numbers go out as 0.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class ResourceAddToSchoolLessonRequest extends MapParamsRequest {

    /**
     * 资源模型id
     */
    public int id;

    /**
     * 价格
     */
    public float price;

    /**
     * 学校课程类型
     */
    public int school_lesson_type;


    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("price", price);
        params.put("school_lesson_type", school_lesson_type);
        //固定传0
        params.put("to_publish", 0);
    }
}
