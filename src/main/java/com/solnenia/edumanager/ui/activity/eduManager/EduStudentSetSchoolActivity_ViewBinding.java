/*
 * Connects the student school screen to its layout. The two-argument constructor looks up each
 * required view by id, stores it in the matching activity field and wires the save button to
 * onViewClicked, and unbind reverses that work. The one-argument form searches the window's decor
 * view, so every view in the activity's content can be found.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.commonView.FlowLayout;
import com.solnenia.edumanager.R;

public class EduStudentSetSchoolActivity_ViewBinding implements Unbinder {
    private EduStudentSetSchoolActivity target;

    private View btnSaveView;

    @UiThread
    public EduStudentSetSchoolActivity_ViewBinding(EduStudentSetSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduStudentSetSchoolActivity_ViewBinding(final EduStudentSetSchoolActivity target, View source) {
        this.target = target;

        target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
        target.txtRegTime = Utils.findRequiredViewAsType(source, R.id.txt_reg_time, "field 'txtRegTime'", TextView.class);
        target.txtPlatform = Utils.findRequiredViewAsType(source, R.id.txt_platform, "field 'txtPlatform'", TextView.class);
        target.conSchoolList = Utils.findRequiredViewAsType(source, R.id.con_school_list, "field 'conSchoolList'", FlowLayout.class);
        target.conChangeSchoolList = Utils.findRequiredViewAsType(source, R.id.con_change_school_list, "field 'conChangeSchoolList'", LinearLayout.class);
        View view;
        // The save button is also kept in btnSaveView because unbind must detach its listener
        // after the activity field has already been cleared.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
        btnSaveView = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, on top of
        // the isFast check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.conAddSchool = Utils.findRequiredViewAsType(source, R.id.con_add_school, "field 'conAddSchool'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduStudentSetSchoolActivity target = this.target;
        // A second unbind throws, since the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNickname = null;
        target.txtTel = null;
        target.txtRegTime = null;
        target.txtPlatform = null;
        target.conSchoolList = null;
        target.conChangeSchoolList = null;
        target.btnSave = null;
        target.conAddSchool = null;

        // Clearing the listener drops the button's reference to this binding and its target.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
