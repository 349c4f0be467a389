/*
 * Renders lesson types as rows, each with a name and a check box, and in selection mode lets the
 * user keep at most one of them chosen. The choice is stored only as an id in selectId, with -1
 * meaning none. convert draws each row against that id, and the row's click handler updates it.
 * Tapping a free row selects it, tapping the chosen row clears it, and tapping any other row moves
 * the choice and redraws the previous row. A listener, if set, is told of each select or clear.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LessonTypeData;

import java.util.List;

public class CourseLessonTypeMoreManagerAdapter extends BaseCourseTypeMoreAdapter<LessonTypeData> {
    private boolean canSelected = false;
    /**
     * Holds the id of the single chosen item, or -1 when nothing is chosen; convert and
     * getSelectedPos compare item ids against it.
     */
    private int selectId = -1;
    private OnCourseLessonTypeMoreManagerListener onCourseLessonTypeMoreManagerListener;
    public CourseLessonTypeMoreManagerAdapter(@Nullable List<LessonTypeData> data) {
        super(R.layout.item_course_lesson_type_more_manager, data);
    }

    @Override
    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    @Override
    public boolean getCanSelected() {
        return this.canSelected;
    }

    @Override
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    public int getSelectId() {
        return this.selectId;
    }

    public void setOnCourseLessonTypeMoreManagerListener(OnCourseLessonTypeMoreManagerListener onCourseLessonTypeMoreManagerListener) {
        this.onCourseLessonTypeMoreManagerListener = onCourseLessonTypeMoreManagerListener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final LessonTypeData item) {
        // The box shows only in selection mode and is checked only when the row's id equals
        // selectId, so a rebound row always reflects the current choice.
        helper
                .setText(R.id.txt_name, item.name)
                .setVisible(R.id.cb_selected, canSelected)
                .setChecked(R.id.cb_selected, selectId == item.id)
        ;

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canSelected) {
                    if(selectId == -1) {
                        selectId = item.id;
                        helper.setChecked(R.id.cb_selected, true);
                        if(onCourseLessonTypeMoreManagerListener != null) {
                            onCourseLessonTypeMoreManagerListener.onSelectItem(selectId);
                        }
                    }else if(selectId == item.id) {
                        selectId = -1;
                        helper.setChecked(R.id.cb_selected, false);
                        if(onCourseLessonTypeMoreManagerListener != null) {
                            onCourseLessonTypeMoreManagerListener.onCancleSelect();
                        }
                    }else {
                        // This must run before selectId changes so that it finds the old row. For
                        // example, with id 5 chosen at position 2, tapping id 8 stores 8 and
                        // rebinds position 2, which then draws unchecked.
                        int positionTemp = getSelectedPos();
                        selectId = item.id;
                        helper.setChecked(R.id.cb_selected, true);
                        notifyItemChanged(positionTemp);
                        if(onCourseLessonTypeMoreManagerListener != null) {
                            onCourseLessonTypeMoreManagerListener.onSelectItem(selectId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Scans the data in order and returns the index of the first item whose id equals selectId, or
     * -1 if no item matches or the list is empty.
     */
    public int getSelectedPos() {
        for(int i = 0; i < getData().size(); i++) {
            if(getData().get(i).id == selectId) {
                return i;
            }
        }
        return -1;
    }
    public interface OnCourseLessonTypeMoreManagerListener {
        void onSelectItem(int selectedId);

        void onCancleSelect();
    }

}
