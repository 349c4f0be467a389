/*
 * Renders student cards with name, phone, ID number, registration time, channel, purchased-lesson
 * count and remark. Card taps are reported through the cv_student child click. getPosById maps a
 * student id to its row.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.StudentData;

import java.util.List;

/**
 * 学员管理列表适配器
 */

public class EduStudentManagerAdapter extends BaseQuickAdapter<StudentData, BaseViewHolder> {

    public EduStudentManagerAdapter(@Nullable List<StudentData> data) {
        super(R.layout.item_edu_student_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StudentData item) {
        // reg_time is scaled from seconds to milliseconds as a long and shown as yyyy-MM-dd HH:mm;
        // for example, 60 becomes 60000. remark is concatenated as is, unlike
        // EduClassAddStudentAdapter, which substitutes a placeholder when it is empty.
        helper.setText(R.id.txt_uname, item.uname)
                .setText(R.id.txt_tel, "手机号: " + item.tel)
                .setText(R.id.txt_identify, "身份证: " + item.identify)
                .setText(R.id.txt_reg_time
                        , "注册时间: " + DateUtils.timeStamp2Date(item.reg_time * 1000L, "yyyy-MM-dd HH:mm")
                ).setText(R.id.txt_platform, "注册渠道: " + item.platform)
                .setText(R.id.txt_lesson_num, "已购课程: " + item.lesson_count)
                .setText(R.id.txt_remark, "备注: " + item.remark)
                .addOnClickListener(R.id.cv_student);
    }

    /**
     * Returns the first position with a matching student id, or -1.
     */
    public int getPosById(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            StudentData data = getItem(i);
            if (data.id == id) {
                return i;
            }
        }
        return -1;
    }
}
