/*
 * Binds BaseCourseLessonFragment's rvCourse field to the view with id rv_course, failing with an
 * exception if that view is absent or is not a RecyclerView. unbind() clears the field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class BaseCourseLessonFragment_ViewBinding implements Unbinder {
  private BaseCourseLessonFragment target;

  @UiThread
  public BaseCourseLessonFragment_ViewBinding(BaseCourseLessonFragment target, View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCourseLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
