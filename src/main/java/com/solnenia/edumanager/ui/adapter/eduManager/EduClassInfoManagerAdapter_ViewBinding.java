/*
 * Binds the five row views of EduClassInfoManagerAdapter onto its fields by resource id and clears
 * them again in unbind. The source view must contain every id, since each lookup is required.
 * unbind may run only once per binding.
 */
package com.solnenia.edumanager.ui.adapter.eduManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduClassInfoManagerAdapter_ViewBinding implements Unbinder {
  private EduClassInfoManagerAdapter target;

  @UiThread
  public EduClassInfoManagerAdapter_ViewBinding(EduClassInfoManagerAdapter target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent or the view has another type, and
    // names the field in its message.
    target.txtUname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txtUname'", TextView.class);
    target.txtTel = Utils.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
    target.txtLearnRate = Utils.findRequiredViewAsType(source, R.id.txt_learn_rate, "field 'txtLearnRate'", TextView.class);
    target.txtDoRate = Utils.findRequiredViewAsType(source, R.id.txt_do_rate, "field 'txtDoRate'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduClassInfoManagerAdapter target = this.target;
    // A second unbind finds target already null and fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the adapter's references to the bound views.
    target.txtUname = null;
    target.txtTel = null;
    target.txtLearnRate = null;
    target.txtDoRate = null;
    target.btnDel = null;
  }
}
