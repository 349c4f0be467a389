/*
 * Connects EduClassAddStudentActivity to its layout. Each bound field is looked up by id under a
 * root view and cast to its declared type, and the search field, filter button and add button get
 * click listeners that all call onViewClicked. unbind undoes this work, so the activity's view
 * fields are null afterwards.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduClassAddStudentActivity_ViewBinding implements Unbinder {
  private EduClassAddStudentActivity target;

  private View editSearchClickView;
  private View btnFiltrateClickView;
  private View btnAddStudentClickView;

  @UiThread
  public EduClassAddStudentActivity_ViewBinding(EduClassAddStudentActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduClassAddStudentActivity_ViewBinding(final EduClassAddStudentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the text names the field and method for
    // that message. The view is kept so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filtrate, "field 'btnFiltrate' and method 'onViewClicked'");
    target.btnFiltrate = Utils.castView(view, R.id.btn_filtrate, "field 'btnFiltrate'", TextView.class);
    btnFiltrateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views take no clicks, so they are only looked up and cast.
    target.rvStudentList = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rvStudentList'", RecyclerView.class);
    target.srlStudentList = Utils.findRequiredViewAsType(source, R.id.srl_student_list, "field 'srlStudentList'", SwipeRefreshLayout.class);
    target.txtAddStudent = Utils.findRequiredViewAsType(source, R.id.txt_add_student, "field 'txtAddStudent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_student, "field 'btnAddStudent' and method 'onViewClicked'");
    target.btnAddStudent = Utils.castView(view, R.id.btn_add_student, "field 'btnAddStudent'", RelativeLayout.class);
    btnAddStudentClickView = view;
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
    EduClassAddStudentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnFiltrate = null;
    target.rvStudentList = null;
    target.srlStudentList = null;
    target.txtAddStudent = null;
    target.btnAddStudent = null;

    // Removing the listeners means the views no longer reach the activity through them.
    editSearchClickView.setOnClickListener(null);
    editSearchClickView = null;
    btnFiltrateClickView.setOnClickListener(null);
    btnFiltrateClickView = null;
    btnAddStudentClickView.setOnClickListener(null);
    btnAddStudentClickView = null;
  }
}
