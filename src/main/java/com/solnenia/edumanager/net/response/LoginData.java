/*
 * Login result: the user with a token, the user's schools, and a school id.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class LoginData {

    // 学校列表集合
    public ArrayList<SchoolData> schools;

    // 用户信息
    public UserInfo user;

    // 学校id
    public int school_id;

}
