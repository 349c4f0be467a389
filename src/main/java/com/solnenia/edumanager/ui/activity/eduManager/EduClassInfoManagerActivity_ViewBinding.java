/*
 * Binds the views of the class student-list screen into the fields of EduClassInfoManagerActivity.
 * Taps on the class-info button, the search box, the filter button and the add-student button all
 * go to the activity's single onViewClicked. The constructor looks up every view by id in the
 * source view and casts it to its declared type. The four clickable views are kept in fields so
 * that unbind can detach their listeners. unbind clears all seven view fields and throws if it is
 * called a second time.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class EduClassInfoManagerActivity_ViewBinding implements Unbinder {
  private EduClassInfoManagerActivity target;

  /**
   * The four view fields below are held only so that unbind can remove the listeners set on them.
   */
  private View btnClassInfoView;

  private View editSearchView;

  private View btnFiltrateView;

  private View btnAddStudentView;

  @UiThread
  public EduClassInfoManagerActivity_ViewBinding(EduClassInfoManagerActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduClassInfoManagerActivity_ViewBinding(final EduClassInfoManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted field text is used in the message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_class_info, "field 'btnClassInfo' and method 'onViewClicked'");
    target.btnClassInfo = Utils.castView(view, R.id.btn_class_info, "field 'btnClassInfo'", LinearLayout.class);
    btnClassInfoView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The search box also gets a click listener, so a tap goes to onViewClicked, which opens the
    // prefix search tool with the current text.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A tap on the filter button makes onViewClicked show the filter popup anchored on this view.
    view = Utils.findRequiredView(source, R.id.btn_filtrate, "field 'btnFiltrate' and method 'onViewClicked'");
    target.btnFiltrate = Utils.castView(view, R.id.btn_filtrate, "field 'btnFiltrate'", TextView.class);
    btnFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and the refresh layout are bound without listeners; the activity sets those up
    // itself in init.
    target.rvStudentList = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rvStudentList'", RecyclerView.class);
    target.srlStudentList = Utils.findRequiredViewAsType(source, R.id.srl_student_list, "field 'srlStudentList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_student, "field 'btnAddStudent' and method 'onViewClicked'");
    target.btnAddStudent = Utils.castView(view, R.id.btn_add_student, "field 'btnAddStudent'", RelativeLayout.class);
    btnAddStudentView = view;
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
    EduClassInfoManagerActivity target = this.target;
    // target is nulled just below, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.btnClassInfo = null;
    target.editSearch = null;
    target.btnFiltrate = null;
    target.rvStudentList = null;
    target.srlStudentList = null;
    target.btnAddStudent = null;

    // Removing each listener stops these views from keeping the activity reachable through the
    // anonymous listeners.
    btnClassInfoView.setOnClickListener(null);
    btnClassInfoView = null;
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    btnFiltrateView.setOnClickListener(null);
    btnFiltrateView = null;
    btnAddStudentView.setOnClickListener(null);
    btnAddStudentView = null;
  }
}
