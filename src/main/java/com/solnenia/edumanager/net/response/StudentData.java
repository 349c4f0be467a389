/*
 * One student's account record: login name, phone, nickname, registration time, remark, identity
 * and platform codes, and lesson count. GetStudentByTelData.Student extends it with schools.
 */
package com.solnenia.edumanager.net.response;

import java.io.Serializable;

public class StudentData implements Serializable {
    // 学生id
    public int id;

    public int e_grate;
    public int v_grate;

    // 登录账号
    public String uname;

    // 注册手机
    public String tel;

    // 昵称
    public String nickname;

    // 注册时间
    public long reg_time;

    // 备注
    public String remark;

    // 所在网校身份证号
    public String identify;

    // 所在网校定向码
    public String platform;

    // 课程总数
    public int lesson_count;
}
