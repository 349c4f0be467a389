/*
 * Binds lesson types into filter chips and highlights any row whose id equals the id of the item
 * at selectPos. The class has no click handling: selectPos is public and is changed from outside,
 * and this class only reads it.
 */
package com.solnenia.edumanager.ui.adapter.FilterModule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LessonTypeData;

import java.util.List;

public class LessonTypeFilterModuleAdapter extends BaseQuickAdapter<LessonTypeData, BaseViewHolder> {

    public static final int NOT_SELECTED = -1;
    public int selectPos = NOT_SELECTED;   //选中的位置

    public LessonTypeFilterModuleAdapter(@Nullable List<LessonTypeData> data) {
        super(R.layout.item_filter_module, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonTypeData item) {
        // Selection is compared by id, not by position. The null check leaves every row unselected
        // when getItem returns no item for selectPos.
        LessonTypeData type = getItem(selectPos);
        boolean isSelected = type != null && type.id == item.id;

        helper.setText(R.id.txt_fliter_module, item.name)
                .setTextColor(R.id.txt_fliter_module, isSelected ? mContext.getColor(R.color.colorffffff) : mContext.getColor(R.color.color272d33))
                .setBackgroundRes(R.id.txt_fliter_module, isSelected ? R.drawable.rect_04a7ec_r4 : R.drawable.rect_ffffff_strokedddddd_w1_r4);
    }
}
