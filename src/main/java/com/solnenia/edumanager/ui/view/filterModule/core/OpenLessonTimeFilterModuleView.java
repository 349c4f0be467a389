/*
 * Start/end day filter built on CommonTimeFilterModuleView and sent under the key
 * open_lesson_time; this class sets only the key and title.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

public class OpenLessonTimeFilterModuleView extends CommonTimeFilterModuleView {

    public OpenLessonTimeFilterModuleView(Context context) {
        super(context);
    }

    @Override
    public String getKey() {
        return "open_lesson_time";
    }

    @Override
    protected String getTitle() {
        return "开通时间：";
    }

}
