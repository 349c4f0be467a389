/*
 * ButterKnife binding that assigns the required R.id.webview view, found in the decor view or in a
 * given root, to the activity's webview field. unbind clears the field; calling unbind a second
 * time throws IllegalStateException.
 */
package com.solnenia.edumanager.ui.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.common.BaseWebView;

public class CommonWebVeiwActivity_ViewBinding implements Unbinder {
  private CommonWebVeiwActivity target;

  @UiThread
  public CommonWebVeiwActivity_ViewBinding(CommonWebVeiwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebVeiwActivity_ViewBinding(CommonWebVeiwActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is absent or is not a BaseWebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebVeiwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
