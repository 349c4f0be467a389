/*
 * Binds each lecture to a row from item_course_lesson_lecture that shows only its title. No clicks
 * or selection state are handled here.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LectureData;

import java.util.ArrayList;

public class CourseLessonLectureAdapter extends BaseQuickAdapter<LectureData, BaseViewHolder> {

    public CourseLessonLectureAdapter(@Nullable ArrayList<LectureData> data) {
        super(R.layout.item_course_lesson_lecture, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LectureData item) {
        helper.setText(R.id.txt_title, item.title);

    }
}
