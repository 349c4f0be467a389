/*
 * One school's profile: the fields that SchoolEditRequest sends, plus the id, title and icon image
 * url.
 */
package com.solnenia.edumanager.net.response;

import java.io.Serializable;

public class SchoolData implements Serializable {

    // 学校id
    public int id;

    // 学校名称
    public String title;

    // 图标id
    public int photo;

    // 图标图像地址
    public String photo_url;

    // 联系qq
    public String qq;

    // 联系地址
    public String address;

    // 联系电话
    public String tel;

}
