/*
 * Requests a verification code for a phone number, and always sends the fixed code_type 3 with it.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class TelCodeRequest extends MapParamsRequest {

    public String phone;

    @Override
    protected void putParams() {
        params.put("phone", phone);
        // 验证码类型
        params.put("code_type", 3);
    }
}
