/*
 * Renders a checkable list of students to add to a class. The selection set is kept outside the
 * adapter, behind OnEduClassAddStudentListener. On each bind, convert asks the listener whether
 * the student is selected and sets the checkbox icon to match. A row tap toggles that state
 * through select or unselect and swaps the icon in place. getPosById maps a student id back to its
 * list position.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.StudentData;

import java.util.List;

/**
 * 班级管理学员列表
 */

public class EduClassAddStudentAdapter extends BaseQuickAdapter<StudentData, BaseViewHolder> {

    /**
     * Holds the selection state; when it is null, no checkbox icon is set and row taps do nothing.
     */
    private OnEduClassAddStudentListener onEduClassAddStudentListener;

    public EduClassAddStudentAdapter(@Nullable List<StudentData> data, OnEduClassAddStudentListener onEduClassAddStudentListener) {
        super(R.layout.item_edu_class_add_student, data);
        this.onEduClassAddStudentListener = onEduClassAddStudentListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final StudentData item) {
        // The name shows as nickname followed by uname in parentheses, so "Ann" and "a01" give
        // "Ann(a01)". The phone view is hidden when tel is empty, and an empty remark falls back
        // to the fixed 备注:无 text.
        helper.setText(R.id.txt_uname, item.nickname+"("+item.uname+")")
                .setText(R.id.txt_tel, item.tel)
                .setGone(R.id.txt_tel, !TextUtils.isEmpty(item.tel))
                .setText(R.id.txt_remark, TextUtils.isEmpty(item.remark) ? "备注:无" : "备注:" + item.remark
                );
        if (onEduClassAddStudentListener != null) {
            // The icon is recomputed from the listener on every bind because a recycled row would
            // otherwise keep the image of the student it showed before.
            if (onEduClassAddStudentListener.getSelected(item)) {
                helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_selected);
            } else {
                helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_unselected);
            }
        }
        // The tap changes the icon directly on the holder instead of through a notify call, so the
        // row is not rebound. The listener's state must already reflect the change, or the icon
        // reverts on the next bind.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEduClassAddStudentListener != null) {
                    if (onEduClassAddStudentListener.getSelected(item)) {
                        onEduClassAddStudentListener.unselect(item);
                        helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_unselected);
                    } else {
                        onEduClassAddStudentListener.select(item);
                        helper.setImageResource(R.id.iv_selected, R.drawable.icon_checkbox_selected);
                    }
                }
            }
        });
    }

    /**
     * Scans the list and returns the first position whose id matches, or -1 when none does; for
     * ids [5, 9], id 9 gives 1.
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

    public interface OnEduClassAddStudentListener {
        void select(StudentData item);
        void unselect(StudentData item);
        boolean getSelected(StudentData item);
    }
}
