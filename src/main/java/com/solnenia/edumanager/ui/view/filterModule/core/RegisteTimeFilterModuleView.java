/*
 * Start/end day filter built on CommonTimeFilterModuleView and sent under the key registe_time;
 * this class sets only the key and title.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

public class RegisteTimeFilterModuleView extends CommonTimeFilterModuleView {

    public RegisteTimeFilterModuleView(Context context) {
        super(context);
    }

    @Override
    public String getKey() {
        return "registe_time";
    }

    @Override
    protected String getTitle() {
        return "注册时间：";
    }

}
