/*
 * Logs in with a phone number and password, and also sends default_school_id, which stays 0 unless
 * set.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class LoginRequest extends MapParamsRequest {

    /**
     * 用户名
     */
    public String tel;
    /**
     * 密码
     */
    public String pwd;
    /**
     * int
     * <p>
     * 默认学校id
     */
    public int default_school_id = 0;

    @Override
    protected void putParams() {

        params.put("tel", tel);
        params.put("pwd", pwd);
        params.put("default_school_id", default_school_id);
    }
}
