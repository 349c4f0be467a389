/*
 * Sends a teacher edit whose kind is one of the EDIT_ constants. The nested EditInfo groups a
 * teacher's id, name, description, phone, photo and sort order.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.commonutil.GsonUtil;
import com.solnenia.edumanager.net.base.MapParamsRequest;

public class TeacherEditRequest extends MapParamsRequest {

    // 修改教师排序
    public static final int EDIT_SORT = 1;
    // 修改教师显示、隐藏
    public static final int EDIT_SHOW = 2;
    // 修改教师信息
    public static final int EDIT_INFO = 3;

    /**
     * 配置编辑类型
     * 1 修改教师排序
     * 2 修改显示隐藏
     * 3 修改教师属性
     */
    public int edit_type;

    /**
     * 修改属性对应的值
     */
    public Object values;

    @Override
    protected void putParams() {
        params.put("edit_type", edit_type);
        // values is passed through GsonUtil.toJsonStr whatever the edit_type, so any object, list
        // or map placed here goes out in its JSON form.
        params.put("values", GsonUtil.toJsonStr(values));
    }

    public static class EditInfo {

        // 教师id
        public int id;

        // 教师名称
        public String name;

        // 教师描述
        public String content;

        // 教师手机
        public String phone;

        // 教师图像id
        public int photo;
        public String photoUrl;

        // 教师排序id
        public int sort_id;

    }
}
