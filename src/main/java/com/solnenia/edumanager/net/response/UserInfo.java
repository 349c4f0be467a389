package com.solnenia.edumanager.net.response;

/**
 * Every field is a String here, including id and photo.
 */
public class UserInfo {

    // 手机号
    public String tel;

    // token
    public String token;

    // 登录账号
    public String uname;

    // 昵称
    public String nickname;

    // 用户id
    public String id;

    // 头像id
    public String photo;

    // 头像图像地址
    public String head_img;

}
