/*
 * Lists lesson-opening records with open time, operator, student, phone, opened lessons and
 * whether the opening went through a class. Each card's tap is reported via the cv_record child
 * click. getPosById locates a record by id.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.OpenLessonRecordData;

import java.util.List;

/**
 * 开通记录管理列表
 */

public class EduOpenRecordManagerAdapter extends BaseQuickAdapter<OpenLessonRecordData, BaseViewHolder> {

    public EduOpenRecordManagerAdapter(@Nullable List<OpenLessonRecordData> data) {
        super(R.layout.item_edu_open_record_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OpenLessonRecordData item) {
        // open_time is scaled from seconds to milliseconds as a long and shown to the minute. Any
        // class_id above zero counts as a class opening and appends class_name in parentheses,
        // while zero or a negative value shows 否.
        helper.setText(R.id.txt_open_time
                , "开通时间: " + DateUtils.timeStamp2Date(item.open_time * 1000L, "yyyy-MM-dd HH:mm")
        ).setText(R.id.txt_operater_name, item.operater_name)
                .setText(R.id.txt_student_name, "学员: " + item.uname)
                .setText(R.id.txt_tel, "手机号: " + item.tel)
                .setText(R.id.txt_lesson_name, "开通课程: " + item.lessons)
                .setText(R.id.txt_class, "班级开通: " + (item.class_id > 0 ? "是 (" + item.class_name + ")" : "否"))
                .addOnClickListener(R.id.cv_record);
    }

    /**
     * Returns the first position whose record id matches, or -1.
     */
    public int getPosById(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            OpenLessonRecordData data = getItem(i);
            if (data.id == id) {
                return i;
            }
        }
        return -1;
    }
}
