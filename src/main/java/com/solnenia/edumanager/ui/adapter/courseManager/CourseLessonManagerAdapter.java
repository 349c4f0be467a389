/*
 * Renders the institution's lessons as cards showing sort order, category, original and purchase
 * price, teachers, source, type, buyer count, and the audit and publish texts. The audit and
 * publish status texts come from audit_status and lesson_status, while the matching tag fields
 * choose their colours. Clicks on the preview button and the card body go to the adapter's
 * child-click listener. getPosById maps a lesson id to its row.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.NumberUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.LessonEnum;
import com.solnenia.edumanager.net.response.LessonData;
import com.solnenia.edumanager.net.response.TeacherData;

import java.util.List;

public class CourseLessonManagerAdapter extends BaseQuickAdapter<LessonData, BaseViewHolder> {

    public CourseLessonManagerAdapter(@Nullable List<LessonData> data) {
        super(R.layout.item_course_lesson_manager, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonData item) {

        String teachers = "";
        if (item.teachers != null) {
            for (TeacherData td : item.teachers) {
                // Empty names are skipped and the rest are joined with '、'. Teachers X and Y give
                // 'X、Y'; a list of only empty names leaves nothing after the prefix.
                if (TextUtils.isEmpty(td.name)) continue;
                teachers = TextUtils.isEmpty(teachers) ? td.name : teachers + "、" + td.name;
            }
        }
        // The price line shows market_price, then a slash, then price, each formatted by
        // float2String.
        helper
                .setText(R.id.txt_course_name, "课程名称: " + item.title)
                .setText(R.id.txt_course_sort, "排序: " + item.sort_id)
                .setText(R.id.txt_course_major, "机构分类: " + item.type_name)
                .setText(R.id.txt_course_price, "原价/购买价: " + NumberUtil.float2String(item.market_price) + "/" + NumberUtil.float2String(item.price))
                .setText(R.id.txt_course_teacher, "讲师: " + teachers)
                .setText(R.id.txt_course_from, "课程来源: " + item.source_from)
                .setText(R.id.txt_course_type, "课程类型: " + (item.cid == LessonEnum.LESSON_TYPE_LIVE ? "直播课程" : "录播课程"))
                .setText(R.id.txt_course_num, "报名人数: " + item.buyer_count + "人")
                .setText(R.id.txt_course_audit, item.audit_status)
                .setText(R.id.txt_course_status, item.lesson_status)
                .addOnClickListener(R.id.btn_pre_look,R.id.cv_lesson);

        // Three known audit tags each have their own colour, and every other tag falls to the last
        // one. Each bind therefore sets a colour, and a recycled row never keeps the previous
        // item's colour.
        if (item.audit_status_tag == LessonEnum.LESSON_STATUS_NO_AUDIT)
            helper.setTextColor(R.id.txt_course_audit, mContext.getColor(R.color.color999999));
        else if (item.audit_status_tag == LessonEnum.LESSON_STATUS_NO_PASS)
            helper.setTextColor(R.id.txt_course_audit, mContext.getColor(R.color.colorff6666));
        else if (item.audit_status_tag == LessonEnum.LESSON_STATUS_AUDIT)
            helper.setTextColor(R.id.txt_course_audit, mContext.getColor(R.color.colorffa537));
        else
            helper.setTextColor(R.id.txt_course_audit, mContext.getColor(R.color.color03d5a8));

        // Published and unpublished tags each get a colour, and anything else gets the fallback.
        // This again sets a colour on every bind.
        if (item.lesson_status_tag == LessonEnum.LESSON_STATUS_PUBLISH)
            helper.setTextColor(R.id.txt_course_status, mContext.getColor(R.color.color03d5a8));
        else if (item.lesson_status_tag == LessonEnum.LESSON_STATUS_NO_PUBLISH)
            helper.setTextColor(R.id.txt_course_status, mContext.getColor(R.color.colorff6666));
        else
            helper.setTextColor(R.id.txt_course_status, mContext.getColor(R.color.color999999));
    }

    /**
     * 根据id,获取课程位置
     *
     * @param id 课程id
     * @return -1，表示没找到
     */
    public int getPosById(int id) {
        // Linear scan that returns the first row whose lesson id matches, or -1 when no row does.
        for (int i = 0; i < getItemCount(); i++) {
            if (id == getItem(i).id) {
                return i;
            }
        }
        return -1;
    }
}
