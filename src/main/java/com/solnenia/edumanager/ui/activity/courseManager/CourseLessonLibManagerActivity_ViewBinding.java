/*
 * Looks up the activity's search box, filter button, list and refresh layout by id in a root view
 * and stores them in its fields. Clicks on the filter button go through a debouncing listener to
 * onViewClicked. unbind clears these fields and the listener, and a second call throws.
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

public class CourseLessonLibManagerActivity_ViewBinding implements Unbinder {
  private CourseLessonLibManagerActivity target;

  private View btnFiltrateView;

  @UiThread
  public CourseLessonLibManagerActivity_ViewBinding(CourseLessonLibManagerActivity target) {
    // The root is the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLessonLibManagerActivity_ViewBinding(final CourseLessonLibManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_filtrate, "field 'btnFiltrate' and method 'onViewClicked'");
    target.btnFiltrate = Utils.castView(view, R.id.btn_filtrate, "field 'btnFiltrate'", TextView.class);
    btnFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.srlCourseList = Utils.findRequiredViewAsType(source, R.id.srl_course_list, "field 'srlCourseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonLibManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnFiltrate = null;
    target.rvCourseList = null;
    target.srlCourseList = null;

    // Removing the listener stops the button from holding a reference to the activity.
    btnFiltrateView.setOnClickListener(null);
    btnFiltrateView = null;
  }
}
