/*
 * Sends a nested map of ids to id-value maps as one JSON string under "modify_data".
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.HashMap;

public class SetStudentSchoolRequest extends MapParamsRequest {

    // 设置值
    public HashMap<Integer,HashMap<Integer, Integer>> modify_data = new HashMap<>();

    @Override
    protected void putParams() {
        // A null or empty map leaves the parameter out rather than sending an empty JSON object.
        if (modify_data != null && !modify_data.isEmpty()){
            params.put("modify_data", GsonUtil.toJsonStr(modify_data));
        }
    }
}
