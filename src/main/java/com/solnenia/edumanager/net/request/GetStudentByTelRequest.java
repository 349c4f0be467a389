/*
 * Looks up a student by phone number and sends tel as given, even when it is null.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetStudentByTelRequest extends MapParamsRequest {

    /**
     * 学生手机号
     */
    public String tel;

    @Override
    protected void putParams() {
        params.put("tel", tel);
    }
}
