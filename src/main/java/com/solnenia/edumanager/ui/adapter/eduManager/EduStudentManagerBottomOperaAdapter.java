/*
 * Backs a two-entry bottom menu for one student: position 0 resets the password and position 1
 * edits the real name. Both actions are reported to OnEduStudentManagerBottomListener with the
 * current student. setCurData must be called first, because colors and click handlers are applied
 * only while curData is non-null, and the call rebinds every row. The listener receives whatever
 * curData holds when the tap happens.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.StudentData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 学员管理底部操作弹窗
 */

public class EduStudentManagerBottomOperaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnEduStudentManagerBottomListener onEduStudentManagerBottomListener;
    public StudentData curData = null;

    public EduStudentManagerBottomOperaAdapter(OnEduStudentManagerBottomListener onEduStudentManagerBottomListener) {
        // The order of the labels fixes the action mapping, so reordering them swaps which
        // callback each row fires.
        super(R.layout.item_edu_student_manager_bottom_opera, new ArrayList(Arrays.asList("重置密码", "修改真实姓名")));
        this.onEduStudentManagerBottomListener = onEduStudentManagerBottomListener;
    }

    public void setCurData(StudentData data) {
        this.curData = data;
        // Forces convert to run again so the rows pick up colors and handlers for the new student.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final String item) {
        helper.setText(R.id.txt_opera, item);
        if (curData != null) {
            // The index is looked up from the label text, so the second label yields 1. A label
            // not in the list yields -1 and gets neither a color nor an action.
            final int pos = item != null && mData != null && !mData.isEmpty() ? mData.indexOf(item) : -1;
            if (pos == 0) {
                helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.colorff6666));
            } else if (pos == 1) {
                helper.setTextColor(R.id.txt_opera, mContext.getColor(R.color.color04a7ec));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps for which CommonUtil.isFast() returns true are dropped before any
                    // callback runs.
                    if (CommonUtil.isFast()) {
                        return;
                    }
                    if (onEduStudentManagerBottomListener != null && curData != null) {
                        if (pos == 0) {
                            onEduStudentManagerBottomListener.resetPsw(curData);
                        } else if (pos == 1) {
                            onEduStudentManagerBottomListener.editUname(curData);
                        }
                    }
                }
            });
        }
    }


    public interface OnEduStudentManagerBottomListener{
        void resetPsw(StudentData data);
        void editUname(StudentData data);
    }
}
