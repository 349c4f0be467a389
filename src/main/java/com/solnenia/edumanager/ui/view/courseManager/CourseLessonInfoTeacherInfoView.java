/*
 * Row that shows a teacher's avatar and name and opens the teacher detail screen when tapped. init
 * inflates the layout into this LinearLayout and binds its views. initData stores the teacher and
 * fills the views, and the click listener reads that stored teacher's id. Taps before any teacher
 * has been set do nothing.
 */
package com.solnenia.edumanager.ui.view.courseManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.glideOption.RequestOptionsBuild;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.ui.activity.courseManager.CourseLessonTeacherInfoActivity;

public class CourseLessonInfoTeacherInfoView extends LinearLayout {

    @BindView(R.id.img_user_head)
    RoundedImageView imgUserHead;
    @BindView(R.id.txt_name)
    TextView txtName;

    public CourseLessonInfoTeacherInfoView(Context context) {
        this(context, null);
    }

    public CourseLessonInfoTeacherInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseLessonInfoTeacherInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TeacherData teacherInfoData;
    private void init() {
        // With attachToRoot set to true, the layout's views are added under this LinearLayout and
        // the returned view is this layout itself, so the click listener covers the whole row.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_course_lesson_info_teacher_info, this, true);
        setOrientation(HORIZONTAL);
        ButterKnife.bind(this, v);

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(teacherInfoData == null){
                    return;
                }
                Intent intent = new Intent(getContext(), CourseLessonTeacherInfoActivity.class);
                // The detail activity receives the teacher id under the "tid" extra.
                intent.putExtra("tid", teacherInfoData.id);
                getContext().startActivity(intent);
            }
        });
    }

    public void initData(TeacherData teacherInfoData) {
        // A null teacher leaves the stored data and the views unchanged.
        if(teacherInfoData == null){
            return;
        }
        this.teacherInfoData = teacherInfoData;
        // Without a photo URL the default header icon is shown; otherwise the photo is loaded with
        // options built around that same default icon.
        if(TextUtils.isEmpty(teacherInfoData.photo)){
            GlideUtil.displayImage(getContext(), R.drawable.icon_header_default, imgUserHead);
        }else{
            GlideUtil.displayImage(getContext(), teacherInfoData.photo, RequestOptionsBuild.buildOptionOfStartCrop(R.drawable.icon_header_default), imgUserHead);
        }
        txtName.setText(teacherInfoData.name);
    }
}
