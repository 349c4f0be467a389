/*
 * Binds the views of the class-detail screen to the fields of EduClassInfoActivity, and sends taps
 * on the rule button to the activity's onViewClicked. The constructor looks up each view by id
 * inside the source view and casts it to TextView. It also keeps the rule button's view so that
 * unbind can later detach its listener. unbind clears every bound field, so it can run only once;
 * a second call throws IllegalStateException.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduClassInfoActivity_ViewBinding implements Unbinder {
  private EduClassInfoActivity target;

  /**
   * Held only so that unbind can remove the click listener that was set on the rule button.
   */
  private View btnRuleView;

  @UiThread
  public EduClassInfoActivity_ViewBinding(EduClassInfoActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduClassInfoActivity_ViewBinding(final EduClassInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted field text is used in the message.
    target.txtClassName = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'txtClassName'", TextView.class);
    target.txtClassType = Utils.findRequiredViewAsType(source, R.id.txt_class_type, "field 'txtClassType'", TextView.class);
    target.txtMajorName = Utils.findRequiredViewAsType(source, R.id.txt_major_name, "field 'txtMajorName'", TextView.class);
    target.txtLessons = Utils.findRequiredViewAsType(source, R.id.txt_lessons, "field 'txtLessons'", TextView.class);
    target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txtTeacher'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtValidity = Utils.findRequiredViewAsType(source, R.id.txt_validity, "field 'txtValidity'", TextView.class);
    // The rule button is the only view here that also gets a listener. The same view is cast into
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_rule, "field 'btnRule' and method 'onViewClicked'");
    target.btnRule = Utils.castView(view, R.id.btn_rule, "field 'btnRule'", TextView.class);
    btnRuleView = view;
    // The debouncing listener drops rapid repeated clicks and passes each accepted click on to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtQq = Utils.findRequiredViewAsType(source, R.id.txt_qq, "field 'txtQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduClassInfoActivity target = this.target;
    // target is nulled below, so this check makes a repeated unbind fail fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClassName = null;
    target.txtClassType = null;
    target.txtMajorName = null;
    target.txtLessons = null;
    target.txtTeacher = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtValidity = null;
    target.btnRule = null;
    target.txtQq = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
  }
}
