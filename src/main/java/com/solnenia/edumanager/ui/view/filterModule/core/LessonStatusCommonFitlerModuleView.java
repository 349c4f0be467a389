/*
 * Grid filter module offering seven status options, tagged "1" to "7" and sent under the key
 * lesson_status. Selection, layout and value handling are inherited from
 * LessonBaseCommonFilterModuleView.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter.CommonFilterModuleData;

import java.util.ArrayList;
import java.util.Arrays;

public class LessonStatusCommonFitlerModuleView extends LessonBaseCommonFilterModuleView {

    public LessonStatusCommonFitlerModuleView(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<CommonFilterModuleData> getListData() {
        // Seven entries fill three grid rows, and the last row holds only the seventh option;
        // setValue matches a value against these tags.
        return new ArrayList<>(Arrays.asList(
                new CommonFilterModuleData("未核审","1"),
                new CommonFilterModuleData("核审中","2"),
                new CommonFilterModuleData("已通过","3"),
                new CommonFilterModuleData("未发布","4"),
                new CommonFilterModuleData("已发布","5"),
                new CommonFilterModuleData("未通过","6"),
                new CommonFilterModuleData("平台已下架","7")
                ));
    }

    @Override
    public String getKey() {
        return "lesson_status";
    }

    @Override
    protected String getTitle() {
        return "课程状态：";
    }
}
