/*
 * Wires the major-type adapter's child-row holder to its layout. The constructor finds the icon,
 * check box and name views by id in the source view and stores them in the holder. unbind clears
 * those fields again.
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

public class CourseMajorTypeManagerAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private CourseMajorTypeManagerAdapter.ChildViewHolder target;

  @UiThread
  public CourseMajorTypeManagerAdapter$ChildViewHolder_ViewBinding(
      CourseMajorTypeManagerAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMajorTypeManagerAdapter.ChildViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.cbSelected = null;
    target.txtName = null;
  }
}
