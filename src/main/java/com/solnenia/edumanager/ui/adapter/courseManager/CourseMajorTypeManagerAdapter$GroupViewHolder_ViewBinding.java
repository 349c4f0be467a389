/*
 * Fills the major-type adapter's group-row holder with its four views, each looked up by id in the
 * inflated group layout. findRequiredViewAsType fails if an id is absent or has the wrong type.
 * unbind releases the holder and nulls its fields.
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

public class CourseMajorTypeManagerAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CourseMajorTypeManagerAdapter.GroupViewHolder target;

  @UiThread
  public CourseMajorTypeManagerAdapter$GroupViewHolder_ViewBinding(
      CourseMajorTypeManagerAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // The check area is the only group view that the adapter gives its own click handler.
    target.rlCheckArea = Utils.findRequiredViewAsType(source, R.id.rl_check_area, "field 'rlCheckArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMajorTypeManagerAdapter.GroupViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelected = null;
    target.txtName = null;
    target.imgIcon = null;
    target.rlCheckArea = null;
  }
}
