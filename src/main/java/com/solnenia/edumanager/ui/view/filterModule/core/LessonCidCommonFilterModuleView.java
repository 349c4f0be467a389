/*
 * Grid filter module with two options whose tags are sent under the key lesson_cid. Labels, tags
 * and title are fixed here; selection handling is inherited from LessonBaseCommonFilterModuleView.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter.CommonFilterModuleData;

import java.util.ArrayList;
import java.util.Arrays;

public class LessonCidCommonFilterModuleView extends LessonBaseCommonFilterModuleView {

    public LessonCidCommonFilterModuleView(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<CommonFilterModuleData> getListData() {
        // List order is grid order, filling rows of three from the left.
        return new ArrayList<>(Arrays.asList(
                new CommonFilterModuleData("直播课程", "52"),
                new CommonFilterModuleData("录播课程", "26")
        ));
    }

    @Override
    public String getKey() {
        return "lesson_cid";
    }

    @Override
    protected String getTitle() {
        return "课程类型：";
    }
}
