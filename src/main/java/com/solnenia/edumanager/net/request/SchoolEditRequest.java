/*
 * Carries a school's edited icon id, QQ, address and phone, and copies each field into the request
 * parameters under its own name.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class SchoolEditRequest extends MapParamsRequest {

    // 图标id
    public int photo;
    // 联系qq
    public String qq;
    // 联系地址
    public String address;
    // 联系电话
    public String tel;

    @Override
    protected void putParams() {
        params.put("photo", photo);
        params.put("qq", qq);
        params.put("address", address);
        params.put("tel", tel);
    }

}
