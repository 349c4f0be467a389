/*
 * Shows major types as a flat list of named rows with check boxes, and in selection mode lets the
 * user hold at most one choice. The choice is kept as an id in selectId. convert draws each row
 * against it, and a row tap picks, clears or moves it, notifying the listener each time.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.MajorTypeData;

import java.util.List;

public class CourseMajorTypeMoreManagerAdapter extends BaseCourseTypeMoreAdapter<MajorTypeData> {
    private boolean canSelected = false;
    /**
     * -1 means no item is chosen; any other value is matched against item ids.
     */
    private int selectId = -1;
    private OnCourseMajorTypeMoreManagerListener onCourseMajorTypeMoreManagerListener;
    public CourseMajorTypeMoreManagerAdapter(@Nullable List<MajorTypeData> data) {
        super(R.layout.item_course_major_type_more_manager, data);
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

    public void setOnCourseMajorTypeMoreManagerListener(OnCourseMajorTypeMoreManagerListener onCourseMajorTypeMoreManagerListener) {
        this.onCourseMajorTypeMoreManagerListener = onCourseMajorTypeMoreManagerListener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final MajorTypeData item) {
        // Rows are redrawn from canSelected and selectId on every bind, so a recycled holder never
        // keeps a stale check.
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
                        if(onCourseMajorTypeMoreManagerListener != null) {
                            onCourseMajorTypeMoreManagerListener.onSelectItem(selectId);
                        }
                    }else if(selectId == item.id) {
                        selectId = -1;
                        helper.setChecked(R.id.cb_selected, false);
                        if(onCourseMajorTypeMoreManagerListener != null) {
                            onCourseMajorTypeMoreManagerListener.onCancleSelect();
                        }
                    }else {
                        // This must run before selectId is overwritten so that it returns the
                        // previous row. For example, with id 4 checked at position 0, tapping id 9
                        // stores 9 and rebinds position 0, which then draws unchecked.
                        int positionTemp = getSelectedPos();
                        selectId = item.id;
                        helper.setChecked(R.id.cb_selected, true);
                        notifyItemChanged(positionTemp);
                        if(onCourseMajorTypeMoreManagerListener != null) {
                            onCourseMajorTypeMoreManagerListener.onSelectItem(selectId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Performs a linear scan and returns the first index whose id equals selectId, or -1 when
     * nothing matches or the data is empty.
     */
    public int getSelectedPos() {
        for(int i = 0; i < getData().size(); i++) {
            if(getData().get(i).id == selectId) {
                return i;
            }
        }
        return -1;
    }
    public interface OnCourseMajorTypeMoreManagerListener {
        void onSelectItem(int selectedId);

        void onCancleSelect();
    }

}
