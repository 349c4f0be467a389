/*
 * Connects CourseLessonTeacherSelectedActivity's annotated fields to views in its layout. It sends
 * taps on the cancel and add buttons to onViewClicked. The constructor looks views up, so it must
 * run after setContentView. unbind nulls the fields and detaches the listeners, and may run only
 * once.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class CourseLessonTeacherSelectedActivity_ViewBinding implements Unbinder {
  private CourseLessonTeacherSelectedActivity target;

  private View btnCancleView;

  private View btnAddTeacherView;

  @UiThread
  public CourseLessonTeacherSelectedActivity_ViewBinding(
      CourseLessonTeacherSelectedActivity target) {
    // Uses the window's decor view as the search root, which holds the views only once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLessonTeacherSelectedActivity_ViewBinding(CourseLessonTeacherSelectedActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing or the view is of another type,
    // so a layout change fails here instead of later.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    btnCancleView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvTeacherList = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rvTeacherList'", RecyclerView.class);
    target.srlTeacherList = Utils.findRequiredViewAsType(source, R.id.srl_teacher_list, "field 'srlTeacherList'", SwipeRefreshLayout.class);
    target.txtAddTeacher = Utils.findRequiredViewAsType(source, R.id.txt_add_teacher, "field 'txtAddTeacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_teacher, "field 'btnAddTeacher' and method 'onViewClicked'");
    target.btnAddTeacher = Utils.castView(view, R.id.btn_add_teacher, "field 'btnAddTeacher'", RelativeLayout.class);
    btnAddTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonTeacherSelectedActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnCancle = null;
    target.rvTeacherList = null;
    target.srlTeacherList = null;
    target.txtAddTeacher = null;
    target.btnAddTeacher = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnAddTeacherView.setOnClickListener(null);
    btnAddTeacherView = null;
  }
}
