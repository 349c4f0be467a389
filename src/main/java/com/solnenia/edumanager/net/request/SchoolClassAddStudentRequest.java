/*
 * Adds students to a class, sending their ids as one comma-separated string together with the
 * class id.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.ArrayList;

public class SchoolClassAddStudentRequest extends MapParamsRequest {


    /**
     * 学生ids
     */
    public ArrayList<Integer> ids = new ArrayList<>();

    public int class_id;

    @Override
    protected void putParams() {
        String result = "";
        // With no ids, or when joining throws, the key still goes out as "". For example, [5, 9]
        // gives "5,9".
        if (ids.size() > 0) {
            try {
                result = TextUtils.join(",", ids);
            } catch (Exception e) {

            }
        }
        params.put("ids", result);
        params.put("class_id", class_id);
    }
}
