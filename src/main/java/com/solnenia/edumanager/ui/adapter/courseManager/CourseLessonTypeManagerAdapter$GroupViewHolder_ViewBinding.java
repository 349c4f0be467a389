/*
 * Binds the four views of a group row in CourseLessonTypeManagerAdapter, including the tappable
 * check area, to the holder's fields, and clears them again on unbind. The lookups run once per
 * inflated row, because the adapter keeps the holder in the view's tag and reuses it for recycled
 * rows.
 */
package com.solnenia.edumanager.ui.adapter.courseManager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class CourseLessonTypeManagerAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CourseLessonTypeManagerAdapter.GroupViewHolder target;

  @UiThread
  public CourseLessonTypeManagerAdapter$GroupViewHolder_ViewBinding(
      CourseLessonTypeManagerAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // rlCheckArea must be a RelativeLayout in the group layout, or the lookup throws.
    target.rlCheckArea = Utils.findRequiredViewAsType(source, R.id.rl_check_area, "field 'rlCheckArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonTypeManagerAdapter.GroupViewHolder target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees the bindings as already gone.
    this.target = null;

    target.cbSelected = null;
    target.txtName = null;
    target.imgIcon = null;
    target.rlCheckArea = null;
  }
}
