/*
 * Grid filter module with five options, tagged "1" to "5" and sent under the key registe_from.
 * Selection and layout are inherited from LessonBaseCommonFilterModuleView.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter.CommonFilterModuleData;

import java.util.ArrayList;
import java.util.Arrays;

public class RegisteFromCommonFilterModuleView extends LessonBaseCommonFilterModuleView {

    public RegisteFromCommonFilterModuleView(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<CommonFilterModuleData> getListData() {
        // Five entries give two grid rows, one of three and one of two; getValue returns the tag
        // of the selected entry.
        return new ArrayList<>(Arrays.asList(
                new CommonFilterModuleData("EA", "1"),
                new CommonFilterModuleData("PC", "2"),
                new CommonFilterModuleData("APP", "3"),
                new CommonFilterModuleData("导入", "4"),
                new CommonFilterModuleData("其他", "5")
        ));
    }

    @Override
    public String getKey() {
        return "registe_from";
    }

    @Override
    protected String getTitle() {
        return "注册渠道：";
    }
}
