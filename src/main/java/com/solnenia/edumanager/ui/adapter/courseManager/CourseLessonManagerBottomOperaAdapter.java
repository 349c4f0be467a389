/*
 * Renders four fixed action buttons for one lesson held in curData, and the button's position in
 * the label list decides its text, color and which listener method a tap calls. Callers hand in
 * the lesson through setCurData, which redraws all four buttons. While curData is null, convert
 * only writes the raw label. The publish button turns into a grey status label that ignores taps
 * unless the lesson's audit tag equals LESSON_STATUS_PASS and its lesson tag is not
 * LESSON_STATUS_UNSHELVE; the click handler checks the same two conditions.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.LessonEnum;
import com.solnenia.edumanager.net.response.LessonData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 课时底部的操作按钮
 */
public class CourseLessonManagerBottomOperaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Receives the button taps; when it is null, taps call nothing.
     */
    private OnCourseLessonManagerBottomListener onCourseLessonManagerBottomListener;
    /**
     * Lesson the buttons act on; set it through setCurData so the list redraws, since assigning
     * the field directly does not.
     */
    public LessonData curData = null;

    //底部按钮点击事件
    public interface OnCourseLessonManagerBottomListener {
        void edit(LessonData data);

        void recommend(LessonData data);

        void delete(LessonData data);

        void publish(LessonData data);
    }

    public CourseLessonManagerBottomOperaAdapter(OnCourseLessonManagerBottomListener onCourseLessonManagerBottomListener) {
        // The order of these labels fixes the position mapping in convert: 0 edit, 1 recommend, 2
        // delete, 3 publish, so reordering them changes which callback each button fires.
        super(R.layout.item_course_lesson_manager_bottom_opera, new ArrayList<String>(Arrays.asList("编辑", "推荐", "删除", "发布")));
        this.onCourseLessonManagerBottomListener = onCourseLessonManagerBottomListener;
    }

    public void setCurData(LessonData curData) {
        this.curData = curData;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final String item) {
        helper.setText(R.id.txt_opera, item);
        // The position comes from looking the label up in the adapter's own list; with four
        // distinct labels, "删除" yields 2, while a null label or an empty list yields -1, which
        // matches no branch below.
        final int pos = item == null || mData == null || mData.isEmpty() ? -1 : mData.indexOf(item);
        // Labels depend on the lesson: the recommend button reads 推荐课程 when flag is 0 and 取消推荐 for
        // any other value.
        if (curData != null) {
            if (pos == 0) {
                //编辑
                helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.color272d33))
                        .setText(R.id.txt_opera, "编辑");
            } else if (pos == 1) {
                //推荐
                helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.color03d5a8))
                        .setText(R.id.txt_opera, curData.flag == 0 ? "推荐课程" : "取消推荐");
            } else if (pos == 2) {
                //删除
                helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.colorff6666))
                        .setText(R.id.txt_opera, "删除课程");
            } else if (pos == 3) {
                //发布
                if (curData.audit_status_tag == LessonEnum.LESSON_STATUS_PASS) {
                    // Even after a passed audit, an unshelved lesson shows its lesson_status text
                    // in grey, and the click handler ignores the tap.
                    if (curData.lesson_status_tag == LessonEnum.LESSON_STATUS_UNSHELVE) {
                        //不可操作
                        helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.color999999))
                                .setText(R.id.txt_opera, curData.lesson_status);
                    } else {
                        // Otherwise the button is a toggle: a published lesson offers 取消发布 and any
                        // other status offers 发布课程, and both go to the same publish callback.
                        helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.color04a7ec))
                                .setText(R.id.txt_opera, curData.lesson_status_tag == LessonEnum.LESSON_STATUS_PUBLISH ? "取消发布" : "发布课程");
                    }
                } else {
                    //不可操作
                    helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.color999999))
                            .setText(R.id.txt_opera, curData.audit_status);
                }
            }
            //点击事件
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is dropped whenever CommonUtil.isFast() returns true.
                    if (CommonUtil.isFast()) {
                        return;
                    }
                    // curData is read when the tap happens, not when the row was bound, so the
                    // lesson most recently passed to setCurData is the one handed to the callback.
                    if (onCourseLessonManagerBottomListener != null && curData != null) {
                        if (pos == 0) {
                            onCourseLessonManagerBottomListener.edit(curData);
                        } else if (pos == 1) {
                            onCourseLessonManagerBottomListener.recommend(curData);
                        } else if (pos == 2) {
                            onCourseLessonManagerBottomListener.delete(curData);
                        } else if (pos == 3) {
                            // Same gate as the label above: taps on a greyed publish button reach
                            // no callback.
                            if (curData.audit_status_tag == LessonEnum.LESSON_STATUS_PASS) {
                                if (curData.lesson_status_tag != LessonEnum.LESSON_STATUS_UNSHELVE) {
                                    onCourseLessonManagerBottomListener.publish(curData);
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
