/*
 * Binds LoginActivity's two text inputs and four buttons from a view tree and can undo that
 * binding once. The constructor looks up each view by id and stores it in the activity's field;
 * each button also gets a debouncing listener that passes the clicked view to onViewClicked, which
 * switches on its id. unbind nulls every field, detaches every listener and marks the binding as
 * cleared, so calling it twice throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Each of these four fields keeps a button's view so unbind can remove the listener attached to
   * it.
   */
  private View btnLoginClick;

  private View btnForgetPsdClick;

  private View btnPolicyClick;

  private View btnAgreementClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The inputs only get fields; Utils throws if an id is missing or the view has another type.
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", EditText.class);
    target.editPsd = Utils.findRequiredViewAsType(source, R.id.edit_psd, "field 'editPsd'", EditText.class);
    View view;
    // Found once as a plain View so the same reference is cast into the field and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_psd, "field 'btnForgetPsd' and method 'onViewClicked'");
    target.btnForgetPsd = Utils.castView(view, R.id.btn_forget_psd, "field 'btnForgetPsd'", TextView.class);
    btnForgetPsdClick = view;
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
    LoginActivity target = this.target;
    // Throws on a repeated call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editId = null;
    target.editPsd = null;
    target.btnLogin = null;
    target.btnForgetPsd = null;
    target.btnPolicy = null;
    target.btnAgreement = null;

    // Listeners are removed from the saved views, since the activity fields were nulled just
    // above.
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    btnForgetPsdClick.setOnClickListener(null);
    btnForgetPsdClick = null;
    btnPolicyClick.setOnClickListener(null);
    btnPolicyClick = null;
    btnAgreementClick.setOnClickListener(null);
    btnAgreementClick = null;
  }
}
