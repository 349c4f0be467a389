/*
 * Binds CourseLessonLectureFragment's rvLecture field to the view with id rv_lecture, failing with
 * an exception if that view is absent or is not a RecyclerView. unbind() clears the field and the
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

public class CourseLessonLectureFragment_ViewBinding implements Unbinder {
  private CourseLessonLectureFragment target;

  @UiThread
  public CourseLessonLectureFragment_ViewBinding(CourseLessonLectureFragment target,
      View source) {
    this.target = target;

    target.rvLecture = Utils.findRequiredViewAsType(source, R.id.rv_lecture, "field 'rvLecture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonLectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLecture = null;
  }
}
