/*
 * Connects the activity's four view fields to views found by id under a root view, and sends
 * clicks on the filter button to onViewClicked through a debouncing listener. unbind clears those
 * fields and the button's listener; it may be called only once, because a second call throws.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduStudentManagerActivity_ViewBinding implements Unbinder {
    private EduStudentManagerActivity target;

    private View btnFiltrateView;

    @UiThread
    public EduStudentManagerActivity_ViewBinding(EduStudentManagerActivity target) {
        // Uses the activity window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduStudentManagerActivity_ViewBinding(final EduStudentManagerActivity target, View source) {
        this.target = target;

        View view;
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_filtrate, "field 'btnFiltrate' and method 'onViewClicked'");
        target.btnFiltrate = Utils.castView(view, R.id.btn_filtrate, "field 'btnFiltrate'", TextView.class);
        // Keeps the button so that unbind can remove its click listener after the target's fields
        // are cleared.
        btnFiltrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvStudentList = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rvStudentList'", RecyclerView.class);
        target.srlStudentList = Utils.findRequiredViewAsType(source, R.id.srl_student_list, "field 'srlStudentList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduStudentManagerActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings cannot be cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.btnFiltrate = null;
        target.rvStudentList = null;
        target.srlStudentList = null;

        btnFiltrateView.setOnClickListener(null);
        btnFiltrateView = null;
    }
}
