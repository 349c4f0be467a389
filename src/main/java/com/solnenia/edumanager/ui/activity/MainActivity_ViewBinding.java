/*
 * Binds MainActivity's view fields by id from a source view and routes taps on the school label to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. unbind reverses this by clearing
 * every bound field and the click listener; a second call throws because target is already null.
 */
package com.solnenia.edumanager.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.MainMenuView;
import com.solnenia.edumanager.ui.view.index.IndexChartView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener from the school label.
   */
  private View viewTxtSchool;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and method
    // given here.
    view = Utils.findRequiredView(source, R.id.txt_school, "field 'txtSchool' and method 'onViewClicked'");
    target.txtSchool = Utils.castView(view, R.id.txt_school, "field 'txtSchool'", TextView.class);
    viewTxtSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.txtStudentNum = Utils.findRequiredViewAsType(source, R.id.txt_student_num, "field 'txtStudentNum'", TextView.class);
    target.txtLessonNum = Utils.findRequiredViewAsType(source, R.id.txt_lesson_num, "field 'txtLessonNum'", TextView.class);
    target.txtClassNum = Utils.findRequiredViewAsType(source, R.id.txt_class_num, "field 'txtClassNum'", TextView.class);
    target.viewIndexChart = Utils.findRequiredViewAsType(source, R.id.view_index_chart, "field 'viewIndexChart'", IndexChartView.class);
    target.viewMainCourseMenus = Utils.findRequiredViewAsType(source, R.id.view_main_course_menus, "field 'viewMainCourseMenus'", MainMenuView.class);
    target.viewMainEduMenus = Utils.findRequiredViewAsType(source, R.id.view_main_edu_menus, "field 'viewMainEduMenus'", MainMenuView.class);
    target.viewMainOrganMenus = Utils.findRequiredViewAsType(source, R.id.view_main_organ_menus, "field 'viewMainOrganMenus'", MainMenuView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSchool = null;
    target.txtStudentNum = null;
    target.txtLessonNum = null;
    target.txtClassNum = null;
    target.viewIndexChart = null;
    target.viewMainCourseMenus = null;
    target.viewMainEduMenus = null;
    target.viewMainOrganMenus = null;
    target.rlMain = null;

    // Removing the listener drops the reference from the view back to target.
    viewTxtSchool.setOnClickListener(null);
    viewTxtSchool = null;
  }
}
