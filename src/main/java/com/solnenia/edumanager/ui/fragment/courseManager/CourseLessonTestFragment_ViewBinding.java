/*
 * Binds the rv_exercise view into the fragment's rvExercise field when constructed, and clears
 * that field again in unbind. unbind can run only once, because the target reference is dropped on
 * the first call.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class CourseLessonTestFragment_ViewBinding implements Unbinder {
  private CourseLessonTestFragment target;

  @UiThread
  public CourseLessonTestFragment_ViewBinding(CourseLessonTestFragment target, View source) {
    this.target = target;

    // A required lookup fails when the layout lacks rv_exercise or it is not a RecyclerView.
    target.rvExercise = Utils.findRequiredViewAsType(source, R.id.rv_exercise, "field 'rvExercise'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any repeat call hits the check above.
    this.target = null;

    target.rvExercise = null;
  }
}
