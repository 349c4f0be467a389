/*
 * Grid filter module with two options, tagged "8" and "9". They are sent under the key
 * lesson_status, the same key LessonStatusCommonFitlerModuleView uses; behaviour is inherited from
 * LessonBaseCommonFilterModuleView.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter.CommonFilterModuleData;

import java.util.ArrayList;
import java.util.Arrays;

public class ResourceLessonStatusFilteModuleView extends LessonBaseCommonFilterModuleView {

    public ResourceLessonStatusFilteModuleView(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<CommonFilterModuleData> getListData() {
        // These tags differ from the "1" to "7" used by the other status module, so a value from
        // that set matches nothing here.
        return new ArrayList<>(Arrays.asList(
                new CommonFilterModuleData("已导入","8"),
                new CommonFilterModuleData("未导入","9")
        ));
    }

    @Override
    public String getKey() {
        return "lesson_status";
    }

    @Override
    protected String getTitle() {
        return "导入情况：";
    }
}
