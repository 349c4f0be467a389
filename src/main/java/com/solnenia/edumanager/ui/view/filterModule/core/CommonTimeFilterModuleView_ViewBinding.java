/*
 * Wires a CommonTimeFilterModuleView to its layout. It looks up the title, start and end text
 * views by id, stores them in the view's fields, and attaches debouncing click listeners to start
 * and end that forward to onViewClicked. unbind reverses this and works only once.
 */
package com.solnenia.edumanager.ui.view.filterModule.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class CommonTimeFilterModuleView_ViewBinding implements Unbinder {
  private CommonTimeFilterModuleView target;

  private View txtStartView;

  private View txtEndView;

  @UiThread
  public CommonTimeFilterModuleView_ViewBinding(CommonTimeFilterModuleView target) {
    // Uses the target itself as the root in which the views are searched.
    this(target, target);
  }

  @UiThread
  public CommonTimeFilterModuleView_ViewBinding(final CommonTimeFilterModuleView target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The start and end views are also kept in this object's fields, so unbind can detach their
    // listeners after the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.txt_start, "field 'txtStart' and method 'onViewClicked'");
    target.txtStart = Utils.castView(view, R.id.txt_start, "field 'txtStart'", TextView.class);
    txtStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end, "field 'txtEnd' and method 'onViewClicked'");
    target.txtEnd = Utils.castView(view, R.id.txt_end, "field 'txtEnd'", TextView.class);
    txtEndView = view;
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
    CommonTimeFilterModuleView target = this.target;
    // A second unbind finds target already null and throws, which limits each binding to a single
    // use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtStart = null;
    target.txtEnd = null;

    txtStartView.setOnClickListener(null);
    txtStartView = null;
    txtEndView.setOnClickListener(null);
    txtEndView = null;
  }
}
