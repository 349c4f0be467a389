/*
 * Edits a lesson. The id, type, both prices and the purchase limit are always sent; every other
 * field is sent only when it has a value.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class LessonEditRequest extends MapParamsRequest {

    /**
     * 要修改的课程id
     */
    public int id;
    /**
     * lesson category.id
     */
    public int type_id;
    /**
     * lesson 标题名
     */
    public String title;
    /**
     * lesson 学校老师ID
     */
    public String teacher_ids;
    /**
     * lesson 市场价格
     */
    public float market_price;
    /**
     * lesson 售价
     */
    public float price;
    /**
     * lesson
     * 课程描述url
     */
    public String md_url;

    public String mdpwd;

    /**
     * 课程限购
     */
    public int limits;
    /**
     * lesson 展示的图片id
     */
    public int photo;
    /**
     * lesson json规格
     */
    public String guige;


    @Override
    protected void putParams() {
        //必传参数
        params.put("id", id);
        // Primitive fields default to 0, so these keys go out as 0 or 0.0 even when the caller
        // never set them.
        params.put("type_id",type_id);
        params.put("market_price",market_price);
        params.put("price",price);
        params.put("limits",limits);

        // Null or empty strings are left out rather than sent as blanks.
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(teacher_ids)) {
            params.put("teacher_ids", teacher_ids);
        }
        if (!TextUtils.isEmpty(md_url)) {
            params.put("md_url", md_url);
        }
        if(!TextUtils.isEmpty(mdpwd)){
            params.put("mdpwd",mdpwd);
        }
        // A photo id of 0 or less counts as unset and is omitted.
        if (photo > 0) {
            params.put("photo", photo);
        }
        if (!TextUtils.isEmpty(guige)) {
            params.put("guige", guige);
        }


    }
}
