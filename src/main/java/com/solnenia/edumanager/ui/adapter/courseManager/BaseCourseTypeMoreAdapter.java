/*
 * RecyclerView counterpart of the expandable course-type base. Subclasses keep a selected id and a
 * can-select flag, and the convenience constructors all chain to the two-argument one.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseCourseTypeMoreAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public BaseCourseTypeMoreAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseCourseTypeMoreAdapter(@Nullable List<T> data) {
        // Given only data, this passes 0 as the layout id.
        this(0, data);
    }

    public BaseCourseTypeMoreAdapter(@LayoutRes int layoutResId) {
        // Given only a layout, the adapter starts with null data.
        this(layoutResId, null);
    }

    public abstract void setSelectId(int id);

    public abstract int getSelectId();

    public abstract void setCanSelected(boolean canSelected);

    public abstract boolean getCanSelected();
}
