/*
 * Deletes category nodes by id, sending all of them as one comma-separated string.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.ArrayList;

public class LessonDeleteTypeRequest extends MapParamsRequest {

    /**
     * category 要删除的节点id
     */
    public ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void putParams() {
        String result = "";
        // An empty list, or an exception while joining, sends ids as "". For example, [3, 7]
        // becomes "3,7".
        if (ids.size() > 0) {
            try {
                result = TextUtils.join(",", ids);
            } catch (Exception e) {

            }
        }
        params.put("ids", result);
    }
}
