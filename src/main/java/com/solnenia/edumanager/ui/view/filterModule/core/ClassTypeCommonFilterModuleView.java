/*
 * Single-choice filter whose options come from the server, since getListData returns an empty
 * list. refreshData runs the base refresh and then requests class types through
 * SchoolClassPresenter. On success each type becomes an option with its title as the label and its
 * id as the value, and the passed value is reapplied. The key is "class_type".
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.response.SchoolClassTypesData;
import com.solnenia.edumanager.presenter.SchoolClassPresenter;
import com.solnenia.edumanager.ui.adapter.FilterModule.CommonFilterModuleAdapter;

import java.util.ArrayList;

//班级分类的筛选
public class ClassTypeCommonFilterModuleView extends LessonBaseCommonFilterModuleView {

    private SchoolClassPresenter schoolClassPresenter;

    public ClassTypeCommonFilterModuleView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        // Set in init(), which runs from the base constructor. The field has no initializer, so
        // this assignment is kept.
        schoolClassPresenter = new SchoolClassPresenter(this, getContext());
    }

    @Override
    protected ArrayList<CommonFilterModuleAdapter.CommonFilterModuleData> getListData() {
        return new ArrayList<>();
    }

    @Override
    protected String getTitle() {
        return "班级分类：";
    }

    @Override
    public void refreshData(String value) {
        super.refreshData(value);
        schoolClassPresenter.getSchoolClassType(new HandleErrorObserver<BaseResponse<SchoolClassTypesData>>() {
            @Override
            public void onSuccess(BaseResponse<SchoolClassTypesData> schoolClassTypesDataBaseResponse) {
                final SchoolClassTypesData schoolClassTypesData = schoolClassTypesDataBaseResponse.getData();
                // A null payload or type list leaves the current options and selection as they
                // were.
                if (schoolClassTypesData != null && schoolClassTypesData.types != null) {
                    // Clearing selectPos before loading the new list stops an old position from
                    // pointing into it. setValue then selects by the requested value.
                    commonFilterModuleAdapter.selectPos = -1;
                    commonFilterModuleAdapter.setNewData(data2CommonData(schoolClassTypesData.types));
                    setValue(value);
                }
            }
        });
    }

    private ArrayList<CommonFilterModuleAdapter.CommonFilterModuleData> data2CommonData(ArrayList<SchoolClassTypesData.SchoolClassType> types) {
        ArrayList<CommonFilterModuleAdapter.CommonFilterModuleData> commonFilterModuleDatas = new ArrayList<>();
        for (SchoolClassTypesData.SchoolClassType type : types) {
            // Ids become strings by concatenation, e.g. 7 gives "7".
            commonFilterModuleDatas.add(new CommonFilterModuleAdapter.CommonFilterModuleData(type.title, type.id + ""));
        }
        return commonFilterModuleDatas;
    }

    @Override
    public String getKey() {
        return "class_type";
    }
}
