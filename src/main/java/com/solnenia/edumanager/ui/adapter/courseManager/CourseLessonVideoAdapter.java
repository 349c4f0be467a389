/*
 * Binds each class-hour item of a lesson to a row showing its title and, when present, its video
 * duration behind a label.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.LessonClassHourData;

import java.util.List;

public class CourseLessonVideoAdapter extends BaseQuickAdapter<LessonClassHourData.ClassHourItem, BaseViewHolder> {
    public CourseLessonVideoAdapter(@Nullable List<LessonClassHourData.ClassHourItem> data) {
        super(R.layout.item_course_lesson_video, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonClassHourData.ClassHourItem item) {
        helper
                .setText(R.id.txt_title, item.title)
                .setText(R.id.txt_video_time, TextUtils.isEmpty(item.video_time) ? "": "课程时长:" + item.video_time)
        ;
    }
}
