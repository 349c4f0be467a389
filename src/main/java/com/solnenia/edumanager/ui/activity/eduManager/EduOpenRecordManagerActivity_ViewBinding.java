/*
 * Binds the open-record manager screen's views into the activity's fields and sends taps on the
 * search box and the filter button to its onViewClicked(View). The constructor looks up each
 * required id under a root view, casts it to the field's type and stores it on the target. It
 * keeps the two clickable views so that unbind can detach their listeners later. unbind clears
 * target first, so each binding can be released only once.
 */
package com.solnenia.edumanager.ui.activity.eduManager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class EduOpenRecordManagerActivity_ViewBinding implements Unbinder {
    private EduOpenRecordManagerActivity target;

    /**
     * Held only so unbind can remove this view's click listener; the target's own field is cleared
     * separately.
     */
    private View editSearchView;

    private View btnFiltrateView;

    @UiThread
    public EduOpenRecordManagerActivity_ViewBinding(EduOpenRecordManagerActivity activity) {
        // The window's decor view is used as the search root, so every bound id must exist
        // somewhere in the activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EduOpenRecordManagerActivity_ViewBinding(final EduOpenRecordManagerActivity target, View source) {
        this.target = target;

        // findRequiredView throws with this description if the id is absent, so a layout without
        // edit_search fails at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
        target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
        editSearchView = view;
        // The search field acts as a button here: the tapped view is passed on, so onViewClicked
        // can tell the two sources apart by id. DebouncingOnClickListener ignores a repeat tap
        // until the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_filtrate, "field 'btnFiltrate' and method 'onViewClicked'");
        target.btnFiltrate = Utils.castView(view, R.id.btn_filtrate, "field 'btnFiltrate'", TextView.class);
        btnFiltrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The list and the refresh layout get no listeners, so unbind only needs to null these two
        // fields.
        target.rvRecordList = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rvRecordList'", RecyclerView.class);
        target.srlRecordList = Utils.findRequiredViewAsType(source, R.id.srl_record_list, "field 'srlRecordList'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduOpenRecordManagerActivity target = this.target;
        // A null target marks the binding as released, so a second unbind call fails here instead
        // of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.btnFiltrate = null;
        target.rvRecordList = null;
        target.srlRecordList = null;

        // The views may outlive this binding, so their listeners are removed to stop them from
        // reaching the activity.
        editSearchView.setOnClickListener(null);
        editSearchView = null;
        btnFiltrateView.setOnClickListener(null);
        btnFiltrateView = null;
    }
}
