/*
 * Base for expandable course-type lists; subclasses must store a selected id and a flag for
 * whether selection is allowed.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.widget.BaseExpandableListAdapter;

public abstract class BaseCourseTypeAdapter extends BaseExpandableListAdapter {

    public abstract void setSelectId(int id);
    public abstract int getSelectId();

    public abstract void setCanSelected(boolean canSelected);

    public abstract boolean getCanSelected();
}
