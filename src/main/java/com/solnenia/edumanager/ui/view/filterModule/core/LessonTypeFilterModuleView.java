/*
 * Type filter module whose option list is loaded through LessonPresenter. It fills in the
 * inherited hooks initPresenter and getData and hands the fetched types to setDatas.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.content.Context;

import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.response.LessonTypeListData;
import com.solnenia.edumanager.presenter.LessonPresenter;

public class LessonTypeFilterModuleView extends BaseTypeFilterModuleView {

    private LessonPresenter lessonPresenter;

    public LessonTypeFilterModuleView(Context context) {
        super(context);
    }

    @Override
    protected void initPresenter() {
        lessonPresenter = new LessonPresenter(this, mContext);
    }

    @Override
    protected void getData(String value) {
        lessonPresenter.getLessonTypeList(new HandleErrorObserver<BaseResponse<LessonTypeListData>>() {
            @Override
            public void onSuccess(BaseResponse<LessonTypeListData> response) {
                LessonTypeListData data = response.getData();
                if(data!=null&&data.types!=null){
                    setDatas(data.types, value);
                }
            }
        });
    }
}
