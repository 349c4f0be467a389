/*
 * Shows one teacher's details. onCreate binds the views with ButterKnife before init runs, because
 * init uses txtCon. init reads the teacher id from the intent, asks TeacherPresenter for that
 * teacher and, on success, fills the round avatar, the name and the description from the returned
 * TeacherData.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.commonutil.GlideUtil;
import com.solnenia.commonutil.glideOption.RequestOptionsBuild;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetTeacherInfoRequest;
import com.solnenia.edumanager.net.response.TeacherData;
import com.solnenia.edumanager.presenter.TeacherPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;

//查看讲师信息
public class CourseLessonTeacherInfoActivity extends BaseToolBarActivity {
    /**
     * Intent extra key for the teacher id; if the extra is missing, getIntExtra yields 0 and that
     * id is requested anyway.
     */
    public static final String TID = "tid";

    @BindView(R.id.img_user_head)
    RoundedImageView imgUserHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_con)
    TextView txtCon;
    private TeacherPresenter teacherPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson_teacher_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setToolBarTitle("讲师详情");
        int id = getIntent().getIntExtra(TID, 0);
        teacherPresenter = new TeacherPresenter(this, this);
        // Lets the description TextView scroll its own text, so long content stays reachable
        // inside the view's fixed height.
        txtCon.setMovementMethod(ScrollingMovementMethod.getInstance());

        GetTeacherInfoRequest getTeacherInfoRequest = new GetTeacherInfoRequest();
        getTeacherInfoRequest.id = id;
        teacherPresenter.getTeacherInfo(getTeacherInfoRequest, new HandleErrorObserver<BaseResponse<TeacherData>>() {
            @Override
            public void onSuccess(final BaseResponse<TeacherData> baseResponse) {
                TeacherData teacherData = baseResponse.getData();
                // A response without data leaves every view as the layout defined it.
                if (teacherData == null) return;

                // The photo goes into the round avatar through GlideUtil, with
                // R.drawable.icon_header_default given to the option builder.
                GlideUtil.displayImage(CourseLessonTeacherInfoActivity.this, teacherData.photo, RequestOptionsBuild.buildOptionOfStartCrop(R.drawable.icon_header_default), imgUserHead);
                txtName.setText(teacherData.name);
                // Empty content keeps the layout's own text in txtCon instead of blanking it.
                if (!TextUtils.isEmpty(teacherData.content))
                    txtCon.setText(teacherData.content);
            }
        });
    }
}
