/*
 * Binds the views of a BaseCourseMajorTypeMoreManagerActivity layout to that activity's fields,
 * and sends clicks on four of them to its onViewClicked method. The constructor finds each view by
 * id inside a source view, which defaults to the window's decor view. It casts each view to its
 * declared widget type and keeps the clickable ones in private fields. unbind may run only once:
 * it nulls the activity's view fields and detaches the listeners, so the binding no longer reaches
 * the activity.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class BaseCourseMajorTypeMoreManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private BaseCourseMajorTypeMoreManagerActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields follow
   * the same pattern.
   */
  private View btnAddTypeView;

  private View btnManagerView;

  private View btnEditTypeView;

  private View btnDelTypeView;

  @UiThread
  public BaseCourseMajorTypeMoreManagerActivity_ViewBinding(
      BaseCourseMajorTypeMoreManagerActivity target) {
    // With only the activity given, lookups search the whole window, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCourseMajorTypeMoreManagerActivity_ViewBinding(
      final BaseCourseMajorTypeMoreManagerActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, this throws with a message naming the field and method, so the
    // field is never left null.
    view = Utils.findRequiredView(source, R.id.btn_add_type, "field 'btnAddType' and method 'onViewClicked'");
    target.btnAddType = Utils.castView(view, R.id.btn_add_type, "field 'btnAddType'", TextView.class);
    btnAddTypeView = view;
    // Each listener passes the clicked view itself, so onViewClicked must tell the buttons apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'btnManager' and method 'onViewClicked'");
    target.btnManager = Utils.castView(view, R.id.btn_manager, "field 'btnManager'", TextView.class);
    btnManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rvTypeList and llBtnArea get no listener, so they are fetched already typed and are not kept
    // for unbind.
    target.rvTypeList = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'rvTypeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_type, "field 'btnEditType' and method 'onViewClicked'");
    target.btnEditType = Utils.castView(view, R.id.btn_edit_type, "field 'btnEditType'", RelativeLayout.class);
    btnEditTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_type, "field 'btnDelType' and method 'onViewClicked'");
    target.btnDelType = Utils.castView(view, R.id.btn_del_type, "field 'btnDelType'", RelativeLayout.class);
    btnDelTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBtnArea = Utils.findRequiredViewAsType(source, R.id.ll_btn_area, "field 'llBtnArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCourseMajorTypeMoreManagerActivity target = this.target;
    // A second unbind call fails here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddType = null;
    target.btnManager = null;
    target.rvTypeList = null;
    target.btnEditType = null;
    target.btnDelType = null;
    target.llBtnArea = null;

    // Removing the listeners drops the anonymous classes that capture target.
    btnAddTypeView.setOnClickListener(null);
    btnAddTypeView = null;
    btnManagerView.setOnClickListener(null);
    btnManagerView = null;
    btnEditTypeView.setOnClickListener(null);
    btnEditTypeView = null;
    btnDelTypeView.setOnClickListener(null);
    btnDelTypeView = null;
  }
}
