/*
 * Binds rv_class_list and srl_class_list into the fragment's two view fields when constructed.
 * unbind sets both fields back to null and drops the target, so a second call throws. After unbind
 * the fragment's fields are null, which is why hideLoading checks srlClassList before using it.
 */
package com.solnenia.edumanager.ui.fragment.eduManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduClassManagerFragment_ViewBinding implements Unbinder {
  private EduClassManagerFragment target;

  @UiThread
  public EduClassManagerFragment_ViewBinding(EduClassManagerFragment target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing from the layout or has another view type.
    target.rvClassList = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rvClassList'", RecyclerView.class);
    target.srlClassList = Utils.findRequiredViewAsType(source, R.id.srl_class_list, "field 'srlClassList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduClassManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.rvClassList = null;
    target.srlClassList = null;
  }
}
