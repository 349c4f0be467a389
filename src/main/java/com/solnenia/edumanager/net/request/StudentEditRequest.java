/*
 * Describes one edit to a student account, chosen by edit_type: either a password reset or a
 * change of the account phone.
 */
package com.solnenia.edumanager.net.request;

import android.text.TextUtils;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class StudentEditRequest extends MapParamsRequest {

    public static final String EDIT_UNAME = "edit_uname";
    public static final String RESET_PWD = "reset_pwd";

    // reset_pwd  重置密码  edit_uname 修改账（手机）
    public String edit_type;
    // 学生id
    public int id;
    // 新手机号 edit_type=edit_uname 必须
    public String uname;

    @Override
    protected void putParams() {
        params.put("edit_type", edit_type);
        params.put("id", id);
        // uname is added only when it is not empty, so a reset_pwd request with no uname set
        // carries just edit_type and id.
        if (!TextUtils.isEmpty(uname))
            params.put("uname", uname);
    }
}
