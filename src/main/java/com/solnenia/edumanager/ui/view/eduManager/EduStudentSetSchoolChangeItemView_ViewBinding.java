/*
 * Connects EduStudentSetSchoolChangeItemView to its layout. It finds the title TextView and the
 * operation button by id and stores them into the view's fields. It routes button clicks through a
 * DebouncingOnClickListener to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.solnenia.edumanager.ui.view.eduManager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduStudentSetSchoolChangeItemView_ViewBinding implements Unbinder {
  private EduStudentSetSchoolChangeItemView target;

  @UiThread
  public EduStudentSetSchoolChangeItemView_ViewBinding(EduStudentSetSchoolChangeItemView target) {
    // Uses the target view itself as the root to search for the child views.
    this(target, target);
  }

  @UiThread
  public EduStudentSetSchoolChangeItemView_ViewBinding(EduStudentSetSchoolChangeItemView target,
      View source) {
    this.target = target;

    // The description string names the field, for the error raised when a required view is
    // missing.
    target.txtSchoolName = Utils.findRequiredViewAsType(source, R.id.txt_school_name, "field 'txtSchoolName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_opera, "field 'btnOpera' and method 'onViewClicked'");
    target.btnOpera = Utils.castView(view, R.id.btn_opera, "field 'btnOpera'", TextView.class);
    // Keeps the button so that unbind can detach its click listener later.
    btnOperaView = view;
    btnOperaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduStudentSetSchoolChangeItemView target = this.target;
    // target doubles as the bound flag: a second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSchoolName = null;
    target.btnOpera = null;

    // Detaches the click listener so later taps can no longer reach the released view.
    btnOperaView.setOnClickListener(null);
    btnOperaView = null;
  }

  private View btnOperaView;
}
