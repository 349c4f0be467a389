/*
 * Request for resetting a password. It copies phone, code and new_pwd into the inherited params
 * map under the same key names.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class ForgetPwdRequest extends MapParamsRequest {

    public String phone;
    public String code;
    public String new_pwd;

    @Override
    protected void putParams() {
        params.put("phone", phone);
        params.put("code", code);
        params.put("new_pwd", new_pwd);
    }
}
