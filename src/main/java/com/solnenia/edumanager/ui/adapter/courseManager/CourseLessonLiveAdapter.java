/*
 * Shows the class hours of a live lesson: title, live time and two icons chosen by live_status.
 * Each of the four known statuses picks a status icon. The living and lived statuses also show a
 * play button, blue and green respectively. Any other status hides both icons.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.enumType.LessonEnum;
import com.solnenia.edumanager.net.response.LessonClassHourData;

import java.util.List;

public class CourseLessonLiveAdapter extends BaseQuickAdapter<LessonClassHourData.ClassHourItem, BaseViewHolder> {

    public CourseLessonLiveAdapter(@Nullable List<LessonClassHourData.ClassHourItem> data) {
        super(R.layout.item_course_lesson_live, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonClassHourData.ClassHourItem item) {
        helper.setText(R.id.txt_title, item.title)
                .setText(R.id.txt_live_time, item.live_time);
        //按直播状态显示状态图标和播放按钮
        if (item.live_status == LessonEnum.STATUS_NO_LIVE) {
            // Every branch sets the visibility of both views because rows are recycled. Leaving
            // one unset would keep the icon from the item this view showed before.
            helper.setVisible(R.id.iv_status, true)
                    .setVisible(R.id.icon_play,false)
                    .setImageResource(R.id.iv_status, R.drawable.icon_course_lesson_live_no_live);
        } else if (item.live_status == LessonEnum.STATUS_LIVING) {
            // Living shows the live icon and the blue play button.
            helper.setVisible(R.id.iv_status, true)
                    .setVisible(R.id.icon_play,true)
                    .setImageResource(R.id.iv_status, R.drawable.icon_course_lesson_live)
                    .setImageResource(R.id.icon_play, R.drawable.icon_course_lesson_play_blue);
        } else if (item.live_status == LessonEnum.STATUS_LIVED) {
            // Lived shows the video icon and the green play button.
            helper.setVisible(R.id.iv_status, true)
                    .setVisible(R.id.icon_play,true)
                    .setImageResource(R.id.iv_status, R.drawable.icon_course_lesson_live_video)
                    .setImageResource(R.id.icon_play, R.drawable.icon_course_lesson_play_green);
        } else if (item.live_status == LessonEnum.STATUS_NO_VIDEO) {
            helper.setVisible(R.id.iv_status, true)
                    .setVisible(R.id.icon_play,false)
                    .setImageResource(R.id.iv_status, R.drawable.icon_course_lesson_live_no_video);
        } else {
            // An unrecognised status hides both icons, so a recycled row shows no stale image.
            helper.setVisible(R.id.iv_status, false)
                    .setVisible(R.id.icon_play,false);
        }

    }
}
