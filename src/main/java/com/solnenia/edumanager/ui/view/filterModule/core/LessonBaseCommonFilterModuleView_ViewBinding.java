/*
 * Binds the rvList and txtTitle fields of LessonBaseCommonFilterModuleView to views found by id,
 * and clears them on unbind.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class LessonBaseCommonFilterModuleView_ViewBinding implements Unbinder {
  private LessonBaseCommonFilterModuleView target;

  @UiThread
  public LessonBaseCommonFilterModuleView_ViewBinding(LessonBaseCommonFilterModuleView target) {
    // Uses the target view as its own source, so the ids are looked up among its children.
    this(target, target);
  }

  @UiThread
  public LessonBaseCommonFilterModuleView_ViewBinding(LessonBaseCommonFilterModuleView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted field name goes into that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonBaseCommonFilterModuleView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.txtTitle = null;
  }
}
