/*
 * Shows one class's details. init reads the class id from the ID extra (0 when missing), asks
 * SchoolClassPresenter for that class, and fills the text views from the answer. The rules button
 * opens a bottom popup set to class_rule.html, and that popup is dismissed when the activity is
 * destroyed.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.DateUtils;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetSchoolClassInfoRequest;
import com.solnenia.edumanager.net.response.GetSchoolClassInfoData;
import com.solnenia.edumanager.net.response.LessonData;
import com.solnenia.edumanager.presenter.SchoolClassPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.popupview.H5BottomPopupWindow;

/**
 * @Description: 班级管理详情
 */
public class EduClassInfoActivity extends BaseToolBarActivity {

    public static final String ID="id";

    @BindView(R.id.txt_class_name)
    TextView txtClassName;
    @BindView(R.id.txt_class_type)
    TextView txtClassType;
    @BindView(R.id.txt_major_name)
    TextView txtMajorName;
    @BindView(R.id.txt_lessons)
    TextView txtLessons;
    @BindView(R.id.txt_teacher)
    TextView txtTeacher;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;
    @BindView(R.id.txt_validity)
    TextView txtValidity;
    @BindView(R.id.txt_qq)
    TextView txtQq;
    @BindView(R.id.btn_rule)
    TextView btnRule;

    private SchoolClassPresenter schoolClassPresenter;
    private H5BottomPopupWindow h5BottomPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_class_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setToolBarTitle("班级管理详情");
        schoolClassPresenter=new SchoolClassPresenter(this,this);
        int id=getIntent().getIntExtra(ID,0);
        h5BottomPopupWindow = new H5BottomPopupWindow(this);
        h5BottomPopupWindow.setUrl("class_rule.html");
        GetSchoolClassInfoRequest request=new GetSchoolClassInfoRequest();
        request.id=id;
        schoolClassPresenter.getSchoolClassInfo(request, new HandleErrorObserver<BaseResponse<GetSchoolClassInfoData>>() {
            @Override
            public void onSuccess(BaseResponse<GetSchoolClassInfoData> response) {
                GetSchoolClassInfoData body = response.getData();
                // With no data in the answer, every view keeps the text it has from the layout.
                if (body == null) return;
                txtClassName.setText(body.class_name);
                txtClassType.setText(body.class_type_name);
                txtMajorName.setText(body.class_major_name);
                // Lesson titles are joined one per line, e.g. titles A and B give A, a newline,
                // then B. The join tests whether lessonArr is still empty, so an empty first title
                // leaves the next title without a leading newline.
                String lessonArr="";
                if(body.class_lessons!=null){
                    for (LessonData lesson: body.class_lessons) {
                        if(TextUtils.isEmpty(lessonArr)){
                            lessonArr=lesson.title;
                        }else {
                            lessonArr+="\n"+lesson.title;
                        }
                    }
                }
                txtLessons.setText(lessonArr);
                txtTeacher.setText(body.class_head_teacher_name);
                // Both times are multiplied by 1000L, which makes the product a long, before
                // formatting as year/month/day; e.g. 86400 becomes 86400000.
                txtStartTime.setText(DateUtils.timeStamp2Date(body.class_start_time*1000L,"yyyy/MM/dd"));
                String endTime=DateUtils.timeStamp2Date(body.class_end_time*1000L,"yyyy/MM/dd");
                txtEndTime.setText(endTime);
                // For any class_mode other than 1, validity shows class_num followed by 个月, e.g. 6
                // gives 6个月; for mode 1 it repeats the end date.
                txtValidity.setText(body.class_mode!=1?body.class_num+"个月":endTime);
                txtQq.setText(body.class_qq);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from staying open once the activity is destroyed.
        if(h5BottomPopupWindow!=null){
            h5BottomPopupWindow.dismiss();
        }
    }

    @OnClick(R.id.btn_rule)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_rule:
                // The popup is created in init, so the null check matters only for clicks that
                // come before init.
                if(h5BottomPopupWindow!=null){
                    h5BottomPopupWindow.showBottomWindow(view);
                }
                break;
        }
    }

}
