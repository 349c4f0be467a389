/*
 * ButterKnife binding that finds the six required views of the lesson detail layout (cover image,
 * type and name labels, teacher row, tabs and pager) and assigns them to the activity's fields.
 * unbind releases them and throws if called twice.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solnenia.edumanager.R;

public class BaseCourseLessonInfoActivity_ViewBinding implements Unbinder {
  private BaseCourseLessonInfoActivity target;

  @UiThread
  public BaseCourseLessonInfoActivity_ViewBinding(BaseCourseLessonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCourseLessonInfoActivity_ViewBinding(BaseCourseLessonInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or has the wrong view
    // type, so the activity can use these fields without null checks after binding.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.conTeacherInfo = Utils.findRequiredViewAsType(source, R.id.con_teacher_info, "field 'conTeacherInfo'", LinearLayout.class);
    target.tabLesson = Utils.findRequiredViewAsType(source, R.id.tab_lesson, "field 'tabLesson'", TabLayout.class);
    target.vpLesson = Utils.findRequiredViewAsType(source, R.id.vp_lesson, "field 'vpLesson'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCourseLessonInfoActivity target = this.target;
    // Throws if unbind already ran, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the binding no longer holds references to the views.
    target.imgPhoto = null;
    target.txtType = null;
    target.txtName = null;
    target.conTeacherInfo = null;
    target.tabLesson = null;
    target.vpLesson = null;
  }
}
