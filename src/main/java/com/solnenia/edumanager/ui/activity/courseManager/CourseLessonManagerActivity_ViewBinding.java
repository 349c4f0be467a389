/*
 * Connects CourseLessonManagerActivity's view fields to their layout views and routes clicks on
 * the filter and type-manager buttons to onViewClicked, and unbind reverses this. The one-argument
 * constructor looks views up in the activity window's decor view. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time. The two clickable views are kept so that
 * unbind can remove their listeners.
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

public class CourseLessonManagerActivity_ViewBinding implements Unbinder {
  private CourseLessonManagerActivity target;

  private View btnFiltrateView;

  private View btnTypeManagerView;

  @UiThread
  public CourseLessonManagerActivity_ViewBinding(CourseLessonManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLessonManagerActivity_ViewBinding(final CourseLessonManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_filtrate, "field 'btnFiltrate' and method 'onViewClicked'");
    target.btnFiltrate = Utils.castView(view, R.id.btn_filtrate, "field 'btnFiltrate'", TextView.class);
    btnFiltrateView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its next re-enable;
    // onViewClicked adds its own isFast check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_manager, "field 'btnTypeManager' and method 'onViewClicked'");
    target.btnTypeManager = Utils.castView(view, R.id.btn_type_manager, "field 'btnTypeManager'", TextView.class);
    btnTypeManagerView = view;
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
    CourseLessonManagerActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of acting
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnFiltrate = null;
    target.btnTypeManager = null;
    target.rvCourseList = null;
    target.srlCourseList = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbind.
    btnFiltrateView.setOnClickListener(null);
    btnFiltrateView = null;
    btnTypeManagerView.setOnClickListener(null);
    btnTypeManagerView = null;
  }
}
