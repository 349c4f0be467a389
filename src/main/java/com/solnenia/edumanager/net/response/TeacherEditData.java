package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

/**
 * Here ids lists failures, unlike the success-id lists in the delete replies.
 */
public class TeacherEditData {

    // 编辑类型 1 修改教师排序 2 修改显示隐藏 3 修改教师属性
    public int edit_type;

    // 修改失败的id 集合
    public ArrayList<Integer> ids;

    // 服务器时间戳
    public long time;
}
