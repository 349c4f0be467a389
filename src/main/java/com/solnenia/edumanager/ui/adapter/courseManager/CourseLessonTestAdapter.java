/*
 * Shows each exercise as a row that holds only its class_hour_title, using the
 * item_course_lesson_test layout, and adds no click handling of its own.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.ExerciseListData;

import java.util.ArrayList;

public class CourseLessonTestAdapter extends BaseQuickAdapter<ExerciseListData, BaseViewHolder> {

    public CourseLessonTestAdapter(@Nullable ArrayList<ExerciseListData> data) {
        super(R.layout.item_course_lesson_test, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExerciseListData item) {
        helper.setText(R.id.txt_title, item.class_hour_title);
    }
}
