/*
 * Binds the organisation info screen to its layout. The two-argument constructor fetches each
 * required view by id into the activity's fields. It routes clicks on the logo, QQ info and save
 * buttons to the activity's single onViewClicked, which switches on the clicked view's id. unbind
 * clears all of that and may be called only once.
 */
package com.solnenia.edumanager.ui.activity.organManager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnenia.edumanager.R;

public class OrganInfoManagerActivity_ViewBinding implements Unbinder {
    private OrganInfoManagerActivity target;

    /**
     * The three clickable views are kept here as well, so unbind can detach their listeners after
     * the activity's fields are set to null.
     */
    private View btnUpdateLogoView;
    private View btnSetQqInfoView;
    private View btnSaveView;

    @UiThread
    public OrganInfoManagerActivity_ViewBinding(OrganInfoManagerActivity target) {
        // Uses the window's decor view as the search root, which covers the whole content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganInfoManagerActivity_ViewBinding(final OrganInfoManagerActivity target, View source) {
        this.target = target;

        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.conUpdate = Utils.findRequiredViewAsType(source, R.id.con_update, "field 'conUpdate'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_update_logo, "field 'btnUpdateLogo' and method 'onViewClicked'");
        target.btnUpdateLogo = Utils.castView(view, R.id.btn_update_logo, "field 'btnUpdateLogo'", RelativeLayout.class);
        btnUpdateLogoView = view;
        // Each listener passes the clicked view through, which the activity needs to tell the
        // three buttons apart; the debouncing listener also drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.editQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQq'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_set_qq_info, "field 'btnSetQqInfo' and method 'onViewClicked'");
        target.btnSetQqInfo = Utils.castView(view, R.id.btn_set_qq_info, "field 'btnSetQqInfo'", TextView.class);
        btnSetQqInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.editAdr = Utils.findRequiredViewAsType(source, R.id.edit_adr, "field 'editAdr'", EditText.class);
        target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
        btnSaveView = view;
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
        OrganInfoManagerActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLogo = null;
        target.conUpdate = null;
        target.btnUpdateLogo = null;
        target.editQq = null;
        target.btnSetQqInfo = null;
        target.editAdr = null;
        target.editTel = null;
        target.btnSave = null;

        // Removing the listeners stops the buttons from referring back to this binding and the
        // released activity.
        btnUpdateLogoView.setOnClickListener(null);
        btnUpdateLogoView = null;
        btnSetQqInfoView.setOnClickListener(null);
        btnSetQqInfoView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
