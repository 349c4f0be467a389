/*
 * ButterKnife binding for BaseTypeFilterModuleView. The constructor looks up the six list and
 * container views by id in source and writes them into the target's package-private fields, and
 * unbind sets those fields back to null. findRequiredViewAsType throws when a view is missing or
 * has a different type, so the layout must contain every id.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class BaseTypeFilterModuleView_ViewBinding implements Unbinder {
  private BaseTypeFilterModuleView target;

  @UiThread
  public BaseTypeFilterModuleView_ViewBinding(BaseTypeFilterModuleView target) {
    // Uses the target itself as the root to search, which works because init() inflates the layout
    // into the view.
    this(target, target);
  }

  @UiThread
  public BaseTypeFilterModuleView_ViewBinding(BaseTypeFilterModuleView target, View source) {
    this.target = target;

    target.rv1stTypeList = Utils.findRequiredViewAsType(source, R.id.rv_1st_type_list, "field 'rv1stTypeList'", RecyclerView.class);
    target.con1stType = Utils.findRequiredViewAsType(source, R.id.con_1st_type, "field 'con1stType'", LinearLayout.class);
    target.rv2ndTypeList = Utils.findRequiredViewAsType(source, R.id.rv_2nd_type_list, "field 'rv2ndTypeList'", RecyclerView.class);
    target.con2ndType = Utils.findRequiredViewAsType(source, R.id.con_2nd_type, "field 'con2ndType'", LinearLayout.class);
    target.rv3rdTypeList = Utils.findRequiredViewAsType(source, R.id.rv_3rd_type_list, "field 'rv3rdTypeList'", RecyclerView.class);
    target.con3rdType = Utils.findRequiredViewAsType(source, R.id.con_3rd_type, "field 'con3rdType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTypeFilterModuleView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1stTypeList = null;
    target.con1stType = null;
    target.rv2ndTypeList = null;
    target.con2ndType = null;
    target.rv3rdTypeList = null;
    target.con3rdType = null;
  }
}
