/*
 * Binds a PrefixSearchActivity's search field, cancel button and key list from a view tree, and
 * can undo that binding once. The constructor looks up each required view by id and stores it in
 * the activity's fields, and routes cancel-button clicks to the activity's no-argument
 * onViewClicked. unbind clears those fields and detaches the listener, after which the binding
 * cannot be reused.
 */
package com.solnenia.edumanager.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class PrefixSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PrefixSearchActivity target;

  /**
   * The cancel button's view, kept so unbind can remove the listener from the same view it was
   * attached to.
   */
  private View btnCancleClick;

  @UiThread
  public PrefixSearchActivity_ViewBinding(PrefixSearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrefixSearchActivity_ViewBinding(final PrefixSearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View view;
    // Looked up once as a plain View so the same reference can both be cast into the field and
    // receive the listener; Utils throws if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rvSearchKey = Utils.findRequiredViewAsType(source, R.id.rv_search_key, "field 'rvSearchKey'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefixSearchActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnCancle = null;
    target.rvSearchKey = null;

    btnCancleClick.setOnClickListener(null);
    btnCancleClick = null;
  }
}
