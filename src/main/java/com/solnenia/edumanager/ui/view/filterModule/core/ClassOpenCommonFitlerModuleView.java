/*
 * Yes/no single-choice filter under the key "is_class_open". It gives
 * LessonBaseCommonFilterModuleView only its title and two fixed options.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

//班级开通的筛选
public class ClassOpenCommonFitlerModuleView extends LessonBaseCommonFilterModuleView {
    public ClassOpenCommonFitlerModuleView(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<CommonFilterModuleAdapter.CommonFilterModuleData> getListData() {
        // A new list is built on each call. 是 maps to the value "1" and 否 to "0", listed in this
        // order.
        return new ArrayList<>(Arrays.asList(
                new CommonFilterModuleAdapter.CommonFilterModuleData("是", "1"),
                new CommonFilterModuleAdapter.CommonFilterModuleData("否", "0")
        ));
    }

    @Override
    protected String getTitle() {
        return "班级开通：";
    }


    @Override
    public String getKey() {
        return "is_class_open";
    }
}
