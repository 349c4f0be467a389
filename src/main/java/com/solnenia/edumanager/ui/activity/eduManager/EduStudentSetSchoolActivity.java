/*
 * Shows one student, passed in the launching intent, with the schools that student belongs to, and
 * lets the user change that set before saving it. init fills the header texts and hands the
 * student's schools to initSchoolItem. initSchoolItem puts one item per owned school into the flow
 * list and one toggle row per other known school into the change list. Toggle callbacks add or
 * remove flow-list items through addStudentSchool and removeStuedentSchool, which both find items
 * by school id via findSchoolItemView. On save, the ids of the items left in the flow list are
 * what gets sent.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.commonView.FlowLayout;
import com.solnenia.commonutil.CommonUtil;
import com.solnenia.commonutil.DateUtils;
import com.solnenia.commonutil.DensityUtil;
import com.solnenia.commonutil.ToastUtil;
import com.solnenia.edumanager.R;
import com.solnenia.edumanager.manager.SchoolManager;
import com.solnenia.edumanager.net.HandleErrorObserver;
import com.solnenia.edumanager.net.base.BaseResponse;
import com.solnenia.edumanager.net.request.SetStudentSchoolRequest;
import com.solnenia.edumanager.net.response.GetStudentByTelData;
import com.solnenia.edumanager.net.response.SchoolData;
import com.solnenia.edumanager.net.response.SetStudentSchoolData;
import com.solnenia.edumanager.presenter.StudentPresenter;
import com.solnenia.edumanager.ui.activity.BaseToolBarActivity;
import com.solnenia.edumanager.ui.view.eduManager.EduStudentSetSchoolChangeItemView;
import com.solnenia.edumanager.ui.view.eduManager.EduStudentSetSchoolItemView;

import java.util.ArrayList;
import java.util.HashMap;

public class EduStudentSetSchoolActivity extends BaseToolBarActivity {


    /**
     * Intent extra key; its value must be a Serializable GetStudentByTelData.Student, which is
     * read once in init.
     */
    public static final String DATA = "data";
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.txt_tel)
    TextView txtTel;
    @BindView(R.id.txt_reg_time)
    TextView txtRegTime;
    @BindView(R.id.txt_platform)
    TextView txtPlatform;
    @BindView(R.id.con_school_list)
    FlowLayout conSchoolList;
    @BindView(R.id.con_change_school_list)
    LinearLayout conChangeSchoolList;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.con_add_school)
    LinearLayout conAddSchool;
    /**
     * Id of the student being edited, used as the key of the save request; it stays 0 when no
     * student was passed.
     */
    private int studentId;
    private StudentPresenter studentPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_student_set_school);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        setToolBarTitle("学员校区信息");
        studentPresenter = new StudentPresenter(this, this);
        GetStudentByTelData.Student student = (GetStudentByTelData.Student) getIntent().getSerializableExtra
                (DATA);
        // The 8dp spacing is converted to pixels and set before the null check, so the flow list
        // is laid out the same even when no student arrives.
        int px = DensityUtil.dip2px(this, 8);
        conSchoolList.setHorizontalSpacing(px);
        conSchoolList.setVerticalSpacing(px);
        if (student == null) {
            return;
        }
        this.studentId = student.id;
        txtNickname.setText(TextUtils.isEmpty(student.nickname) ? "" : student.nickname);
        txtTel.setText(TextUtils.isEmpty(student.tel) ? "" : student.tel);

        txtPlatform.setText(TextUtils.isEmpty(student.platform) ? "" : student.platform);
        // reg_time is multiplied by 1000 before formatting; a value of 0 or below leaves the text
        // empty instead of formatting it.
        txtRegTime.setText(student.reg_time > 0 ?
                DateUtils.timeStamp2Date(student.reg_time * 1000, "yyyy/MM/dd HH:mm") : "");
        initSchoolItem(student.schools);
    }

    /**
     * Rebuilds both lists from scratch, so a second call does not duplicate items. Owned schools
     * go in first, with isNewItem true. Then each school from SchoolManager whose id matches none
     * of studentSchools gets a change row. For example, with known schools 1, 2, 3 and student
     * schools [2], the flow list holds 2 and the change list holds 1 and 3.
     */
    private void initSchoolItem(ArrayList<SchoolData> studentSchools) {
        ArrayList<SchoolData> schoolList = SchoolManager.getInstance().getSchoolList();
        conSchoolList.removeAllViews();
        conChangeSchoolList.removeAllViews();
        for (int i = 0; i < studentSchools.size(); i++) {
            this.addStudentSchool(studentSchools.get(i), true);
        }
        for (int i = 0; i < schoolList.size(); i++) {
            SchoolData schoolData = schoolList.get(i);
            SchoolData studentSchool = null;
            for (int j = 0; j < studentSchools.size(); j++) {
                if (studentSchools.get(j).id == schoolData.id) {
                    studentSchool = studentSchools.get(j);
                }
            }
            if (studentSchool == null) {
                EduStudentSetSchoolChangeItemView itemView = new EduStudentSetSchoolChangeItemView(this);
                // Toggling a row moves the school into or out of the flow list; the row itself
                // stays in the change list.
                itemView.setOnEduStudentSetSchoolChangeItemListener(new EduStudentSetSchoolChangeItemView
                        .onEduStudentSetSchoolChangeItemListener() {
                    @Override
                    public void onAddSchool(SchoolData school) {
                        addStudentSchool(school, false);
                    }

                    @Override
                    public void onRemoveSchool(SchoolData school) {
                        removeStuedentSchool(school);
                    }
                });
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                conChangeSchoolList.addView(itemView, layoutParams);
                itemView.setAdded(false);
                itemView.setSchoolData(schoolData);
            }
        }
        // The add-school section is hidden when the student already has every known school, since
        // no change rows exist then.
        if (conChangeSchoolList.getChildCount() == 0) {
            conAddSchool.setVisibility(View.GONE);
        } else {
            conAddSchool.setVisibility(View.VISIBLE);
        }
    }


    // 从学员已属校区列表中移除
    private void removeStuedentSchool(SchoolData school) {
        // Nothing happens when no shown item has that school id.
        EduStudentSetSchoolItemView itemView = findSchoolItemView(school);
        if (itemView == null) {
            return;
        }
        conSchoolList.removeView(itemView);
    }

    // 添加到学员已属校区列表
    private void addStudentSchool(SchoolData school, boolean isNewItem) {
        // Reuses the item already showing this school id, so adding the same school twice leaves
        // one item and only refreshes its data.
        EduStudentSetSchoolItemView itemView = findSchoolItemView(school);
        if (itemView == null) {
            itemView = new EduStudentSetSchoolItemView(this);
        }
        int height = DensityUtil.dip2px(this, 32);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, height);
        // A school already in the list keeps its item there.
        if (itemView.getParent() == null) {
            conSchoolList.addView(itemView, layoutParams);
        }
        itemView.setSchool(school);
        // The flag is inverted: schools loaded from the student get newItem(false), and schools
        // added through a change row get newItem(true).
        itemView.newItem(!isNewItem);
    }

    /**
     * Returns the first flow-list item whose school id equals school.id, or null when school is
     * null or no item matches; children that are not school items are skipped.
     */
    private EduStudentSetSchoolItemView findSchoolItemView(SchoolData school) {
        if (school == null) {
            return null;
        }
        for (int i = 0; i < conSchoolList.getChildCount(); i++) {
            View v = conSchoolList.getChildAt(i);
            if (v != null && v instanceof EduStudentSetSchoolItemView) {
                EduStudentSetSchoolItemView itemView = (EduStudentSetSchoolItemView) v;
                if (itemView.getSchoolId() == school.id) {
                    return itemView;
                }
            }
        }
        return null;
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // Returns at once when CommonUtil.isFast() reports true, so the save request is not sent a
        // second time.
        if (CommonUtil.isFast()) {
            return;
        }
        // Maps each school id still shown in the flow list to 0, and using the id as the key
        // collapses duplicates. For items with ids 2 and 5, the request carries {studentId: {2: 0,
        // 5: 0}}.
        HashMap<Integer, Integer> schoolMap = new HashMap<>();
        for (int i = 0; i < conSchoolList.getChildCount(); i++) {
            View view = conSchoolList.getChildAt(i);
            if (view == null || !(view instanceof EduStudentSetSchoolItemView)) {
                continue;
            }
            EduStudentSetSchoolItemView childView = (EduStudentSetSchoolItemView) view;
            schoolMap.put(childView.getSchoolId(), 0);
        }
        SetStudentSchoolRequest request = new SetStudentSchoolRequest();
        request.modify_data.put(this.studentId, schoolMap);
        studentPresenter.setStudentSchool(request, new HandleErrorObserver<BaseResponse<SetStudentSchoolData>>() {
            @Override
            public void onSuccess(BaseResponse<SetStudentSchoolData> data) {
                SetStudentSchoolData schoolData = data.getData();
                // A save counts as successful only if the results list is not empty and its first
                // entry has status "succeed". Any other shape shows the failure toast and keeps
                // the screen open for another try.
                if (schoolData == null || schoolData.results == null || schoolData.results.size() == 0) {
                    ToastUtil.show(EduStudentSetSchoolActivity.this, "保存失败");
                    return;
                }
                SetStudentSchoolData.SetStudentSchoolResults result = schoolData.results.get(0);
                if (result == null || TextUtils.isEmpty(result.status) || !result.status.equals("succeed")) {
                    ToastUtil.show(EduStudentSetSchoolActivity.this, "保存失败");
                } else {
                    ToastUtil.show(EduStudentSetSchoolActivity.this, "保存成功");
                    EduStudentSetSchoolActivity.this.finish();
                }
            }
        });
    }
}
