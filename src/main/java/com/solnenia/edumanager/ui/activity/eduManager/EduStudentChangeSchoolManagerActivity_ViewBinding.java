/*
 * Binds the school-change screen's search field, search button and hint text into the activity,
 * and sends taps on the button to onViewClicked(), which takes no arguments. The button is the
 * only view given a listener, so it is the only view kept for unbind. unbind clears target first,
 * so a second call throws.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduStudentChangeSchoolManagerActivity_ViewBinding implements Unbinder {
    private EduStudentChangeSchoolManagerActivity target;

    private View btnSearchView;

    @UiThread
    public EduStudentChangeSchoolManagerActivity_ViewBinding(EduStudentChangeSchoolManagerActivity activity) {
        // The decor view serves as the root, so each of the three ids must be present in the
        // activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EduStudentChangeSchoolManagerActivity_ViewBinding(final EduStudentChangeSchoolManagerActivity target, View source) {
        this.target = target;

        // The field gets no listener, so typing alone never starts a search.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // A repeat tap is ignored until this one has been handled; the activity's own
                // CommonUtil.isFast check adds a second guard.
                target.onViewClicked();
            }
        });

        target.txtWarn = Utils.findRequiredViewAsType(source, R.id.txt_warn, "field 'txtWarn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduStudentChangeSchoolManagerActivity target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.btnSearch = null;
        target.txtWarn = null;

        // The listener is detached so the button no longer calls into the released activity.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
