/*
 * Builds a keyword search. A comma-joined category list and two class filters are added only when
 * they are set.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.edumanager.enumType.PrefixSearchEnum;
import com.solnenia.edumanager.net.base.MapParamsRequest;

import java.util.ArrayList;

public class GetPrefixSearchRequest extends MapParamsRequest {

    /**
     * 搜索关键字
     */
    public String search_value;
    /**
     * 搜索类别，不传则不提交此参数  见PrefixSearchEnum
     * 用逗号隔开
     */
    public ArrayList<PrefixSearchEnum> search_type;

    /**
     * 所属班级id，用来过滤是否含有此班级的学生
     */
    public int class_id;

    /**
     * 所不属班级id，用来过滤是否含有此班级的学生
     */
    public int not_in_class_id;

    @Override
    protected void putParams() {
        params.put("search_value", search_value);

        // Each enum adds its getType() value, joined by commas; for example, two types giving "a"
        // and "b" produce "a,b". A null or empty list omits search_type.
        if (search_type != null && search_type.size() > 0) {
            String typeArray = "";
            for (int i = 0; i < search_type.size(); i++) {
                PrefixSearchEnum type = search_type.get(i);
                if (TextUtils.isEmpty(typeArray)) {
                    typeArray = type.getType();
                } else {
                    typeArray = typeArray + "," + type.getType();
                }
            }
            params.put("search_type", typeArray);
        }

        // An id of 0 or less means no filter, so that key is left out.
        if (class_id > 0) {
            params.put("class_id", class_id);
        }
        if (not_in_class_id > 0) {
            params.put("not_in_class_id", not_in_class_id);
        }

    }
}
