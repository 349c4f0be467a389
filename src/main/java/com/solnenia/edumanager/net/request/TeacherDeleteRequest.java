/*
 * Sends the ids of the teachers to delete as one comma-separated string under "ids".
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.ArrayList;

public class TeacherDeleteRequest extends MapParamsRequest {

    public ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void putParams() {
        // An empty list still sends the parameter, as an empty string. For example, [5, 9] becomes
        // "5,9".
        String idStr = "";
        if (ids.size() > 0) {
            try {
                idStr = TextUtils.join(",", ids);
            } catch (Exception e) {
            }
        }
        params.put("ids", idStr);
    }
}
