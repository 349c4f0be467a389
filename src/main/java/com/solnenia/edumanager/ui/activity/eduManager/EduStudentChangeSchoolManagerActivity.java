/*
 * Looks up a student by full phone number and, on a match, opens EduStudentSetSchoolActivity for
 * the first student returned. onCreate binds the views, then init creates the presenter and shows
 * the idle hint. A search tap reads the field and calls StudentPresenter.GetStudentByTel. The
 * observer then either launches the next screen and resets the form, or switches txtWarn to the
 * not-found message. changeWarnText is the only place that chooses between the two hint texts.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonutil.CommonUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.GetStudentByTelRequest;
import com.solnenia.edumanager.net.response.GetStudentByTelData;
import com.solnenia.edumanager.presenter.StudentPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;

/**
 * 修改学员所属学校
 */
public class EduStudentChangeSchoolManagerActivity extends BaseToolBarActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.txt_warn)
    TextView txtWarn;


    private StudentPresenter studentPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_student_change_school_manager);
        // Binding must follow setContentView so that the ids resolve, and must come before init,
        // because changeWarnText writes to txtWarn.
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        setToolBarTitle("学员校区管理");
        studentPresenter=new StudentPresenter(this,this);
        changeWarnText(false);
    }

    /**
     * true shows the not-found message asking the user to check the number is complete; false
     * restores the prompt to enter a full number and tap search.
     */
    private void changeWarnText(boolean flag){
        if (flag){
            txtWarn.setText("未查询到学员，请确认输入的信息\n是否为完整的手机号");
        }
        else
        {
            txtWarn.setText("输入完整手机号点击搜索");
        }
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Any tap for which CommonUtil.isFast() reports true is dropped without a request.
        if (CommonUtil.isFast()) {
            return;
        }
        final String tel=editSearch.getText().toString().trim();
        // Blank or whitespace-only input sends nothing and leaves the hint as it is. Other input
        // is sent trimmed but otherwise unchecked, so "  138 " goes out as "138".
        if (TextUtils.isEmpty(tel)){
            return;
        }
        GetStudentByTelRequest request=new GetStudentByTelRequest();
        request.tel=tel;
        // Only onSuccess is overridden; other outcomes are left to HandleErrorObserver and do not
        // change the hint.
        studentPresenter.GetStudentByTel(request, new HandleErrorObserver<BaseResponse<GetStudentByTelData>>() {
            @Override
            public void onSuccess(BaseResponse<GetStudentByTelData> result) {
                GetStudentByTelData studentByTelData=result.getData();
                // A null body, a null list and an empty list all fall through to the not-found
                // message.
                if (studentByTelData!=null&&studentByTelData.students!=null&&!studentByTelData.students.isEmpty()){
                    //取第一个展示
                    GetStudentByTelData.Student student=studentByTelData.students.get(0);
                    if (student!=null){
                        Intent intent=new Intent(EduStudentChangeSchoolManagerActivity.this,EduStudentSetSchoolActivity.class);
                        // The student travels as an intent extra under the key "data", which the
                        // next screen must read with the same key.
                        intent.putExtra("data",student);
                        startActivity(intent);
                        // Clearing the field and restoring the prompt means the form is blank when
                        // the user comes back from the next screen.
                        editSearch.setText("");
                        changeWarnText(false);
                    }
                    else
                    {
                        changeWarnText(true);
                    }
                }
                else
                {
                    changeWarnText(true);
                }
            }
        });
    }
}
