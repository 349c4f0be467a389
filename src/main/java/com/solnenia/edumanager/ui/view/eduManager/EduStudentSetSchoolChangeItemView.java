/*
 * A row that shows one school's title and a toggle button. Tapping the button tells the listener
 * to add or remove the school, depending on the current added flag, and then flips the flag
 * together with the button's label and background. setSchoolData must run before a tap so the
 * listener receives a school, and setAdded sets the starting state.
 */
package com.solnenia.edumanager.ui.view.eduManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.net.response.SchoolData;

public class EduStudentSetSchoolChangeItemView extends LinearLayout {
    @BindView(R.id.txt_school_name)
    TextView txtSchoolName;
    @BindView(R.id.btn_opera)
    TextView btnOpera;
    private SchoolData schoolData;
    private boolean added;
    private onEduStudentSetSchoolChangeItemListener onEduStudentSetSchoolChangeItemListener;

    public EduStudentSetSchoolChangeItemView(Context context) {
        this(context, null);
    }

    public EduStudentSetSchoolChangeItemView(Context context, AttributeSet attrs  ) {
        this(context, attrs, 0);
    }

    public EduStudentSetSchoolChangeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // attachToRoot is true, so the layout's children are added to this view and the returned
        // View is this view itself; binding then fills the annotated fields from it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_edu_student_set_school_change_item, this, true);
        ButterKnife.bind(this,inflate);

    }

    public void setSchoolData(SchoolData schoolData) {
        this.schoolData = schoolData;
        // Dereferences schoolData, so a null argument is not accepted.
        txtSchoolName.setText(schoolData.title);
    }

    /**
     * Changes only the flag and the button's look and never notifies the listener, so setting the
     * state from code fires no callback.
     */
    public void setAdded(boolean added){
        this.added=added;
        if (added){
            btnOpera.setText("取消添加");
            btnOpera.setBackgroundResource(R.drawable.rect_ffa537_r4);
        }else {
            btnOpera.setText("添加");
            btnOpera.setBackgroundResource(R.drawable.rect_04a7ec_r4);

        }
    }

    @OnClick(R.id.btn_opera)
    public void onViewClicked() {
        if (onEduStudentSetSchoolChangeItemListener!=null){
            if (added){
                onEduStudentSetSchoolChangeItemListener.onRemoveSchool(schoolData);
            }else {
                onEduStudentSetSchoolChangeItemListener.onAddSchool(schoolData);

            }
        }
        // The flag flips even when no listener is set. For example, with added false a tap calls
        // onAddSchool(school) and the button then reads "取消添加".
        setAdded(!added);
    }

    public interface onEduStudentSetSchoolChangeItemListener{
        void onAddSchool(SchoolData schoolData);
        void onRemoveSchool(SchoolData schoolData);
    }

    public void setOnEduStudentSetSchoolChangeItemListener(EduStudentSetSchoolChangeItemView.onEduStudentSetSchoolChangeItemListener onEduStudentSetSchoolChangeItemListener) {
        this.onEduStudentSetSchoolChangeItemListener = onEduStudentSetSchoolChangeItemListener;
    }
}
