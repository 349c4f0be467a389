/*
 * Shows one card per class with its name, status, category, head teacher, head count, and start
 * and end dates. Card taps are reported through the item-child click listener registered for
 * cv_class. getPosById finds a class's row by id.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.ClassEnum;
import com.solnenia.edumanager.net.response.ClassData;

import java.util.List;

/**
 * 班级管理适配器
 */

public class EduClassManagerAdapter extends BaseQuickAdapter<ClassData, BaseViewHolder> {

    public EduClassManagerAdapter(@Nullable List<ClassData> data) {
        super(R.layout.item_edu_class_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassData item) {
        // Only ClassEnum.STATUS_DOING gives the 进行中 label in color03d5a8; every other status shows
        // 已结束 in colorff6666. Start and end times are multiplied by 1000L, converting stored
        // seconds to milliseconds as a long before formatting as yyyy-MM-dd; for example, 86400
        // becomes 86400000.
        helper.setText(R.id.txt_class_name, "班级名称: " + item.name)
                .setText(R.id.txt_class_status, item.status == ClassEnum.STATUS_DOING ? "进行中" : "已结束")
                .setTextColor(R.id.txt_class_status, item.status == ClassEnum.STATUS_DOING ? mContext.getColor(R.color.color03d5a8) : mContext.getColor(R.color.colorff6666))
                .setText(R.id.txt_class_type, "班级分类: " + item.type_name)
                .setText(R.id.txt_teacher_name, "班主任: " + item.head_teacher)
                .setText(R.id.txt_student_num, "人数: " + item.student_counts)
                .setText(R.id.txt_start_time, "开始时间: " + DateUtils.timeStamp2Date(item.start_time * 1000L, "yyyy-MM-dd"))
                .setText(R.id.txt_end_time, "结束时间: " + DateUtils.timeStamp2Date(item.end_time * 1000L, "yyyy-MM-dd"))
                .addOnClickListener(R.id.cv_class);
    }

    /**
     * Returns the first index whose class id matches, or -1 when none does.
     */
    public int getPosById(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            ClassData data = getItem(i);
            if (data.id == id) {
                return i;
            }
        }
        return -1;
    }
}
