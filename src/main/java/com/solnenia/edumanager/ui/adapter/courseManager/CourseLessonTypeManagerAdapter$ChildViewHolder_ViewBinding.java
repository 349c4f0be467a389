/*
 * Binds the three views of a child row in CourseLessonTypeManagerAdapter to the holder's fields
 * and clears them again. The constructor looks each view up by id in the row and assigns it to the
 * holder; unbind nulls those fields and may run only once per binding.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class CourseLessonTypeManagerAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private CourseLessonTypeManagerAdapter.ChildViewHolder target;

  @UiThread
  public CourseLessonTypeManagerAdapter$ChildViewHolder_ViewBinding(
      CourseLessonTypeManagerAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view has a different type, and
    // names the field in its message.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonTypeManagerAdapter.ChildViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.cbSelected = null;
    target.txtName = null;
  }
}
