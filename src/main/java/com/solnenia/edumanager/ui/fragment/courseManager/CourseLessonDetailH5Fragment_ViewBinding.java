/*
 * Binds CourseLessonDetailH5Fragment's webview field to the view with id webview, failing with an
 * exception if that view is absent or is not a BaseWebView. unbind() clears the field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.solnenia.edumanager.ui.fragment.courseManager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;
import com.solnenia.edumanager.ui.view.common.BaseWebView;

public class CourseLessonDetailH5Fragment_ViewBinding implements Unbinder {
  private CourseLessonDetailH5Fragment target;

  @UiThread
  public CourseLessonDetailH5Fragment_ViewBinding(CourseLessonDetailH5Fragment target,
      View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLessonDetailH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
