/*
 * Builds the parameters for removing students from a class: the student ids are sent as one
 * comma-joined string, together with the class id.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.ArrayList;

public class SchoolClassRemoveStudentRequest extends MapParamsRequest {

    // 学生id集合
    public ArrayList<Integer> ids = new ArrayList<>();
    // 班级id
    public int class_id;

    @Override
    protected void putParams() {
        // With no ids the parameter is still sent, holding an empty string. For example, [3, 8]
        // becomes "3,8".
        String idStr = "";
        if (ids.size() > 0) {
            try {
                idStr = TextUtils.join(",", ids);
            } catch (Exception e) {
            }
        }
        params.put("ids", idStr);
        params.put("class_id", class_id);
    }
}
