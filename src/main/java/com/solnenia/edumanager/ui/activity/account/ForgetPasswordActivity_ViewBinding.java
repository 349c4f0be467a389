/*
 * Binds ForgetPasswordActivity's three text inputs and four buttons from a view tree and can undo
 * that binding once. The constructor looks up each view by id, stores it in the activity's field,
 * and for each button attaches a debouncing listener that passes the clicked view to
 * onViewClicked, so the activity tells the buttons apart by id. unbind nulls every field, detaches
 * every listener and marks the binding as cleared.
 */
package com.solnenia.edumanager.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Each of these four fields keeps a button's view so unbind can remove the listener it attached.
   */
  private View btnGetCodeClick;

  private View btnSureClick;

  private View btnPolicyClick;

  private View btnAgreementClick;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // The text inputs only get fields, with no listeners; Utils throws if an id is missing or the
    // view has another type.
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", EditText.class);
    target.editSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'editSms'", EditText.class);
    View view;
    // Found once as a plain View so the same reference is cast into the field and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Forwards the clicked view itself, which the activity switches on.
        target.onViewClicked(clicked);
      }
    });
    target.editPsd = Utils.findRequiredViewAsType(source, R.id.edit_psd, "field 'editPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_policy, "field 'btnPolicy' and method 'onViewClicked'");
    target.btnPolicy = Utils.castView(view, R.id.btn_policy, "field 'btnPolicy'", TextView.class);
    btnPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = Utils.castView(view, R.id.btn_agreement, "field 'btnAgreement'", TextView.class);
    btnAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editId = null;
    target.editSms = null;
    target.btnGetCode = null;
    target.editPsd = null;
    target.btnSure = null;
    target.btnPolicy = null;
    target.btnAgreement = null;

    // Listeners are removed from the saved views, not from the activity fields, which were already
    // nulled above.
    btnGetCodeClick.setOnClickListener(null);
    btnGetCodeClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
    btnPolicyClick.setOnClickListener(null);
    btnPolicyClick = null;
    btnAgreementClick.setOnClickListener(null);
    btnAgreementClick = null;
  }
}
