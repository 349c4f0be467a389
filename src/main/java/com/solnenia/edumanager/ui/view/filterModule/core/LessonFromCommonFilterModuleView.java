/*
 * Grid filter module with two options whose tags are sent under the key lesson_from. Labels, tags
 * and title are fixed here; selection handling is inherited from LessonBaseCommonFilterModuleView.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter.CommonFilterModuleData;

import java.util.ArrayList;
import java.util.Arrays;

public class LessonFromCommonFilterModuleView extends LessonBaseCommonFilterModuleView {

    public LessonFromCommonFilterModuleView(Context context) {
        super(context);
    }


    @Override
    protected ArrayList<CommonFilterModuleData> getListData() {
        // Each entry pairs a display label with the tag string that getValue returns.
        return new ArrayList<>(Arrays.asList(
                new CommonFilterModuleData("示例平台","1"),
                new CommonFilterModuleData("自建课程","2")
        ));
    }

    @Override
    public String getKey() {
        return "lesson_from";
    }

    @Override
    protected String getTitle() {
        return "课程来源：";
    }
}
