/*
 * Binds the manager activity's four view fields under a root view and routes clicks on the search
 * box and the sort button to onViewClicked. The one-argument constructor uses the window's decor
 * view as root. The two clickable views are kept in fields so unbind can remove their listeners as
 * well as null the activity's fields. Missing ids or views of the wrong type throw during binding,
 * through ButterKnife's required-view checks.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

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

public class CourseLessonTeacherManagerActivity_ViewBinding implements Unbinder {
    private CourseLessonTeacherManagerActivity target;

    /**
     * Held only so unbind can detach the click listeners from these two views.
     */
    private View editSearchClickView;
    private View btnUpdateSortClickView;

    @UiThread
    public CourseLessonTeacherManagerActivity_ViewBinding(CourseLessonTeacherManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseLessonTeacherManagerActivity_ViewBinding(final CourseLessonTeacherManagerActivity target, View source) {
        this.target = target;

        View view;
        // The search box is both a bound field and a click target, so it is found once as a plain
        // View and then cast.
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
        target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
        editSearchClickView = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to
        // the main thread has run, on top of the activity's own isFast check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update_sort, "field 'btnUpdateSort' and method 'onViewClicked'");
        target.btnUpdateSort = Utils.castView(view, R.id.btn_update_sort, "field 'btnUpdateSort'", TextView.class);
        btnUpdateSortClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvTeacherList = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rvTeacherList'", RecyclerView.class);
        target.srlTeacherList = Utils.findRequiredViewAsType(source, R.id.srl_teacher_list, "field 'srlTeacherList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseLessonTeacherManagerActivity target = this.target;
        // A second unbind throws here, because the first one nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.btnUpdateSort = null;
        target.rvTeacherList = null;
        target.srlTeacherList = null;

        // Removing the listeners stops these views from keeping a reference to the activity after
        // unbinding.
        editSearchClickView.setOnClickListener(null);
        editSearchClickView = null;
        btnUpdateSortClickView.setOnClickListener(null);
        btnUpdateSortClickView = null;
    }
}
