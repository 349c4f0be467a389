/*
 * Time filter that reuses CommonTimeFilterModuleView and sets only its title and the key
 * "class_open".
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

public class ClassOpenTimeFilterModuleView extends CommonTimeFilterModuleView {
    public ClassOpenTimeFilterModuleView(Context context) {
        super(context);
    }

    @Override
    public String getKey() {
        return "class_open";
    }

    @Override
    protected String getTitle() {
        return "开班时间：";
    }
}
