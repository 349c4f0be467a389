/*
 * Lists teachers with a checkbox each, but the selection itself lives with the listener: the
 * adapter asks getSelected when binding a row and again on each tap, and calls select or unselect
 * to change it. A tap updates that row's checkbox image at once instead of redrawing the list.
 * getPosById maps a teacher id to its row.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.TeacherData;

import java.util.List;

public class CourseLessonTeacherSelectedAdapter extends BaseQuickAdapter<TeacherData, BaseViewHolder> {
    /**
     * Holds the selection state; when null, rows get no checkbox image set and taps do nothing.
     */
    private OnCourseLessonTeacherSelectedListener onCourseLessonTeacherSelectedListener;

    public interface OnCourseLessonTeacherSelectedListener {
        void select(TeacherData data);
        void unselect(TeacherData data);
        boolean getSelected(TeacherData data);
    }

    public CourseLessonTeacherSelectedAdapter(@Nullable List<TeacherData> data, OnCourseLessonTeacherSelectedListener onCourseLessonTeacherSelectedListener) {
        super(R.layout.item_course_lesson_teacher_selected, data);
        this.onCourseLessonTeacherSelectedListener = onCourseLessonTeacherSelectedListener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final TeacherData item) {
        helper.setText(R.id.txt_name, item.name);
        // Without a listener, the checkbox image stays as the layout or a recycled row left it.
        if (onCourseLessonTeacherSelectedListener != null) {
            if (onCourseLessonTeacherSelectedListener.getSelected(item)) {
                helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_selected);
            } else {
                helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_unselected);
            }
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCourseLessonTeacherSelectedListener != null) {
                    // The state is asked for again at tap time, so the toggle follows what the
                    // listener reports now, not what the row showed when it was bound.
                    if (onCourseLessonTeacherSelectedListener.getSelected(item)) {
                        onCourseLessonTeacherSelectedListener.unselect(item);
                        // Only this row's image changes; other rows keep their images until they
                        // are bound again.
                        helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_unselected);
                    } else {
                        onCourseLessonTeacherSelectedListener.select(item);
                        helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_selected);
                    }
                }
            }
        });
    }

    /**
     * Linear scan that returns the first row whose teacher id matches, or -1 if no teacher has
     * that id.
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
