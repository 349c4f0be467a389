/*
 * Binds the activity's four ButterKnife fields from a root view and sends clicks on the filter
 * button to onViewClicked. The one-argument constructor uses the activity window's decor view as
 * that root. unbind undoes the work by clearing the fields and the click listener. A second call
 * to unbind throws IllegalStateException because target is already null by then.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.solnenia.edumanager.R;

public class EduClassManagerActivity_ViewBinding implements Unbinder {
  private EduClassManagerActivity target;

  /**
   * Kept so that unbind can still detach the click listener after it has nulled the target's own
   * btnFiltrate field.
   */
  private View btnFiltrateView;

  @UiThread
  public EduClassManagerActivity_ViewBinding(EduClassManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduClassManagerActivity_ViewBinding(final EduClassManagerActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_filtrate, "field 'btnFiltrate' and method 'onViewClicked'");
    target.btnFiltrate = Utils.castView(view, R.id.btn_filtrate, "field 'btnFiltrate'", TextView.class);
    btnFiltrateView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before onViewClicked and its own
    // isFast check run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlClass = Utils.findRequiredViewAsType(source, R.id.tl_class, "field 'tlClass'", SmartTabLayout.class);
    target.vpClass = Utils.findRequiredViewAsType(source, R.id.vp_class, "field 'vpClass'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduClassManagerActivity target = this.target;
    // target doubles as the bound marker: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.btnFiltrate = null;
    target.tlClass = null;
    target.vpClass = null;

    btnFiltrateView.setOnClickListener(null);
    btnFiltrateView = null;
  }
}
