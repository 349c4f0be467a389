/*
 * Connects BaseCourseTypeManagerActivity's annotated view fields to the views in its layout, and
 * sends clicks on five buttons to onViewClicked. The constructor resolves each id inside a source
 * view and casts it to TextView, RelativeLayout, ExpandableListView or LinearLayout as declared.
 * It wraps each click in a debouncing listener that passes the clicked view through. The clickable
 * views are also stored here, so unbind can strip their listeners after nulling the activity's
 * fields.
 */
package com.solnenia.edumanager.ui.activity.courseManager;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class BaseCourseTypeManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private BaseCourseTypeManagerActivity target;

  /**
   * Kept only so unbind can detach the listener; the other four View fields hold the other
   * clickable buttons for the same reason.
   */
  private View btnAdd1stTypeView;

  private View btnManagerView;

  private View btnAdd2ndTypeView;

  private View btnEdit2ndTypeView;

  private View btnDelTypeView;

  @UiThread
  public BaseCourseTypeManagerActivity_ViewBinding(BaseCourseTypeManagerActivity target) {
    // With no source view given, lookups cover the whole decor view, so the activity's content
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCourseTypeManagerActivity_ViewBinding(final BaseCourseTypeManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the id is missing, so a layout lacking
    // any of these buttons fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_add_1st_type, "field 'btnAdd1stType' and method 'onViewClicked'");
    target.btnAdd1stType = Utils.castView(view, R.id.btn_add_1st_type, "field 'btnAdd1stType'", TextView.class);
    btnAdd1stTypeView = view;
    // Rapid repeat clicks are filtered here before onViewClicked runs its own CommonUtil.isFast()
    // check.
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
    // The list and llBtnArea take no clicks, so they are fetched already typed and are not stored
    // for unbind.
    target.elvTypeList = Utils.findRequiredViewAsType(source, R.id.elv_type_list, "field 'elvTypeList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_2nd_type, "field 'btnAdd2ndType' and method 'onViewClicked'");
    target.btnAdd2ndType = Utils.castView(view, R.id.btn_add_2nd_type, "field 'btnAdd2ndType'", RelativeLayout.class);
    btnAdd2ndTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_2nd_type, "field 'btnEdit2ndType' and method 'onViewClicked'");
    target.btnEdit2ndType = Utils.castView(view, R.id.btn_edit_2nd_type, "field 'btnEdit2ndType'", RelativeLayout.class);
    btnEdit2ndTypeView = view;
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
    // viewEmpty is absent from this binding; the activity looks it up itself.
    target.llBtnArea = Utils.findRequiredViewAsType(source, R.id.ll_btn_area, "field 'llBtnArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCourseTypeManagerActivity target = this.target;
    // A repeated unbind stops here instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned on the activity, so those views are no longer
    // referenced through it.
    target.btnAdd1stType = null;
    target.btnManager = null;
    target.elvTypeList = null;
    target.btnAdd2ndType = null;
    target.btnEdit2ndType = null;
    target.btnDelType = null;
    target.llBtnArea = null;

    // Removing each listener drops the anonymous class that holds target, and then the stored view
    // is released.
    btnAdd1stTypeView.setOnClickListener(null);
    btnAdd1stTypeView = null;
    btnManagerView.setOnClickListener(null);
    btnManagerView = null;
    btnAdd2ndTypeView.setOnClickListener(null);
    btnAdd2ndTypeView = null;
    btnEdit2ndTypeView.setOnClickListener(null);
    btnEdit2ndTypeView = null;
    btnDelTypeView.setOnClickListener(null);
    btnDelTypeView = null;
  }
}
