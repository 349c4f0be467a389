/*
 * Renders library lessons as cards showing title, category, price, joined teacher names, live or
 * recorded type, operator and update date. The import state drives the status text, the add-button
 * label and its colour. The button is blue only when state is 0 and reads as already added only
 * when state is 1. Clicks on preview and add go to the adapter's child-click listener, and
 * getPosById finds a row by lesson id.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.commonutil.NumberUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.LessonEnum;
import com.solnenia.edumanager.net.response.GetResourceLessonData;
import com.solnenia.edumanager.net.response.TeacherData;

import java.util.List;

public class CourseLessonLibManagerAdapter extends BaseQuickAdapter<GetResourceLessonData.ResourceLessonData, BaseViewHolder> {

    public CourseLessonLibManagerAdapter(@Nullable List<GetResourceLessonData.ResourceLessonData> data) {
        super(R.layout.item_course_lesson_lib_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetResourceLessonData.ResourceLessonData item) {
        String teachers = "";
        if (item.teachers != null) {
            for (TeacherData td : item.teachers) {
                // Empty names are skipped and the rest are joined with '、'. For example, teachers
                // A, empty and B give 'A、B'.
                if (TextUtils.isEmpty(td.name)) continue;
                teachers = TextUtils.isEmpty(teachers) ? td.name : teachers + "、" + td.name;
            }
        }
        // updated_at is multiplied by 1000L in long arithmetic before timeStamp2Date, so a value
        // of 90 becomes 90000 with no int overflow. A cid equal to LESSON_TYPE_LIVE picks the live
        // label, and any other cid picks recorded.
        helper
                .setText(R.id.txt_course_name, "课程名称: " + item.title)
                .setText(R.id.txt_course_major, "平台分类: " + item.type_name)
                .setText(R.id.txt_operate_status, item.state == 1 ? "已导入" : "未导入")
                .setText(R.id.txt_course_price, "价格: " + NumberUtil.float2String(item.price))
                .setText(R.id.txt_course_teacher, "讲师: " + teachers)
                .setText(R.id.txt_course_from, "课程来源: 示例平台")
                .setText(R.id.txt_course_type, "课程类型: " + (item.cid == LessonEnum.LESSON_TYPE_LIVE ? "直播课程" : "录播课程"))
                .setText(R.id.txt_operater, "导入人: " + item.operater)
                .setText(R.id.txt_update, "更新时间: " + DateUtils.timeStamp2Date(item.updated_at * 1000l, "yyyy-MM-dd"))
                .setText(R.id.txt_add_to_lib, item.state == 1 ? "已添加到\n机构课程库" : "添加到\n机构课程库")
                .setBackgroundColor(R.id.btn_add_to_lib, mContext.getColor(item.state == 0 ? R.color.color04a7ec : R.color.colordddddd))
                .addOnClickListener(R.id.btn_pre_look, R.id.btn_add_to_lib);
    }

    /**
     * 根据id,获取课程位置
     *
     * @param id 课程id
     * @return -1，表示没找到
     */
    public int getPosById(int id) {
        // Linear scan over the current rows that returns the first position whose id matches, or
        // -1 when none does.
        for (int i = 0; i < getItemCount(); i++) {
            if (id == getItem(i).id) {
                return i;
            }
        }
        return -1;
    }
}
