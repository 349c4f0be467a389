/*
 * ButterKnife binding for the activity: it finds the required R.id.webview view in the decor view,
 * or in a given view, and assigns it to the activity's webview field. unbind clears that field.
 */
package com.solnenia.edumanager.ui.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.common.BaseWebView;

public class CommonToolbarWebVeiwActivity_ViewBinding implements Unbinder {
  private CommonToolbarWebVeiwActivity target;

  @UiThread
  public CommonToolbarWebVeiwActivity_ViewBinding(CommonToolbarWebVeiwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonToolbarWebVeiwActivity_ViewBinding(CommonToolbarWebVeiwActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the view or the view has another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonToolbarWebVeiwActivity target = this.target;
    // The target is cleared before the field, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
