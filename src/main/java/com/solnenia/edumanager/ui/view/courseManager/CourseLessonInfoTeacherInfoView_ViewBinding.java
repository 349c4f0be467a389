/*
 * Binds the head image and name fields of CourseLessonInfoTeacherInfoView to views found by id,
 * and clears them on unbind.
 */
package com.solnenia.edumanager.ui.view.courseManager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.commonView.roundimageview.RoundedImageView;
import com.solnenia.edumanager.R;

public class CourseLessonInfoTeacherInfoView_ViewBinding implements Unbinder {
  private CourseLessonInfoTeacherInfoView target;

  @UiThread
  public CourseLessonInfoTeacherInfoView_ViewBinding(CourseLessonInfoTeacherInfoView target) {
    // Uses the target view as its own source, so the ids are looked up among its children.
    this(target, target);
  }

  @UiThread
  public CourseLessonInfoTeacherInfoView_ViewBinding(CourseLessonInfoTeacherInfoView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted field name goes into that error.
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", RoundedImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonInfoTeacherInfoView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserHead = null;
    target.txtName = null;
  }
}
