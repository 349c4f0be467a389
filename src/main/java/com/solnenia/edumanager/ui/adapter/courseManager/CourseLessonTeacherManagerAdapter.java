/*
 * Binds each teacher record to a row showing photo, sort order, name, phone, update date and a
 * show/hide toggle. Taps on the card, the toggle and the delete control are reported as child
 * clicks, and getPosById maps a teacher id back to its row position.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.glideOption.RequestOptionsBuild;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.TeacherEnum;
import com.solnenia.edumanager.net.response.TeacherData;

import java.util.List;

public class CourseLessonTeacherManagerAdapter extends BaseQuickAdapter<TeacherData, BaseViewHolder> {
    public CourseLessonTeacherManagerAdapter(@Nullable List<TeacherData> data) {
        super(R.layout.item_course_lesson_teacher_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherData item) {
        GlideUtil.displayImage(mContext, item
                .photo, RequestOptionsBuild.buildOptionOfStartCrop(R.drawable.icon_header_default), helper.getView(R.id.img_photo));
        helper.setText(R.id.txt_sort, "排序: " + String.valueOf(item.sort_id))
                .setText(R.id.txt_name, "讲师姓名: " + item.name)
                .setText(R.id.txt_tel, "手机: " + item.tel)
                .setText(R.id.txt_update_time, "更新时间: " + DateUtils.timeStamp2Date((long) item.updated_at * 1000,
                        "yyyy-MM-dd"))
                //推荐状态
                .setVisible(R.id.img_no_recommend, item.show == TeacherEnum.TEACHER_NO_SHOW)
                .setText(R.id.txt_show, item.show == TeacherEnum.TEACHER_NO_SHOW ? "展示" : "不展示")
                .setBackgroundColor(R.id.btn_show, mContext.getColor(item.show == TeacherEnum.TEACHER_NO_SHOW ? R.color.color03d5a8 : R.color.colordddddd))
                .addOnClickListener(R.id.cv_teacher, R.id.btn_show, R.id.btn_del);
    }

    /**
     * Linear scan that returns the first row whose id matches, or -1 when none does.
     */
    public int getPosById(int id) {
        int pos = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).id == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }
}
